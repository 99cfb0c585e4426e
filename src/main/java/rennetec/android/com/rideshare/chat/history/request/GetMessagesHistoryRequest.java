package rennetec.android.com.rideshare.chat.history.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Asks for the messages between the owner and the partners, anchored at timeInMillis.
 */
public class GetMessagesHistoryRequest
{
  @SerializedName("ownerId")
  private String ownerId;

  @SerializedName("partnerIds")
  private List<String> partnerIds;

  /**
   * Boxed, like PBMessage's timestamp it is taken from; left out of the JSON when null.
   */
  @SerializedName("timeInMillis")
  private Long timeInMillis;

  public void setOwnerId(String ownerId)
  {
    this.ownerId = ownerId;
  }

  public void setPartnerIds(List<String> partnerIds)
  {
    this.partnerIds = partnerIds;
  }

  public void setTimeInMillis(Long timeInMillis)
  {
    this.timeInMillis = timeInMillis;
  }
}
