package rennetec.android.com.rideshare.chat.history;

import rennetec.android.com.rideshare.chat.PBMessage;
import rennetec.android.com.rideshare.chat.history.request.GetMessagesHistoryRequest;

import java.util.ArrayList;
import java.util.List;

public class PBMessageToHistoryRequestConverter
{
  /**
   * The request is anchored at the message's timestamp, with the receivers other than myId as
   * partners.
   */
  public static GetMessagesHistoryRequest convert(String myId,
      PBMessage newMessage)
  {
    GetMessagesHistoryRequest request = new GetMessagesHistoryRequest();
    request.setOwnerId(myId);
    request.setTimeInMillis(newMessage.getTimestampInMillis());
    List<String> ids = new ArrayList<String>(newMessage.getReceiveIds());
    // Works on a copy of the message's receiver list, and removes only the first match.
    ids.remove(myId);
    request.setPartnerIds(ids);
    return request;
  }
}
