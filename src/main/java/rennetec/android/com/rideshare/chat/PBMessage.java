/*
 * Holds a single chat message, with Gson names that map each field to its JSON key; the content
 * field is stored under "mContent". The fields are package-private, so PBMessageNew copies them
 * directly. newSamplingInstance builds a test message with only an id, a sender and a timestamp
 * set.
 */
package rennetec.android.com.rideshare.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Random;

public class PBMessage
{
  @SerializedName("mContent")
  String content;
  @SerializedName("msgId")
  String msgId;
  @SerializedName("senderId")
  String senderId;
  @SerializedName("receiverIds")
  List<String> receiverIds;
  /**
   * Boxed, so it stays null after the no-arg constructor unless it is set or deserialized.
   */
  @SerializedName("timestampInMillis")
  Long timestampInMillis;

  public PBMessage()
  {
  }

  public PBMessage(String msgId, String senderId,
      String content, List<String> receiverIds, long timestampInMillis)
  {
    this.content = content;
    this.msgId = msgId;
    this.senderId = senderId;
    this.receiverIds = receiverIds;
    this.timestampInMillis = timestampInMillis;
  }

  public String getContent()
  {
    return content;
  }

  public void setContent(String content)
  {
    this.content = content;
  }

  public String getMsgId()
  {
    return msgId;
  }

  public void setMsgId(String msgId)
  {
    this.msgId = msgId;
  }

  public void setSenderId(String senderId)
  {
    this.senderId = senderId;
  }

  public List<String> getReceiveIds()
  {
    return receiverIds;
  }

  public Long getTimestampInMillis()
  {
    return timestampInMillis;
  }

  public void setTimestampInMillis(long timestampInMillis)
  {
    this.timestampInMillis = timestampInMillis;
  }

  public String getSenderId()
  {
    return senderId;
  }

  public void setReceiveIds(List<String> receiverIds)
  {
    this.receiverIds = receiverIds;
  }

  public static PBMessage newSamplingInstance()
  {
    PBMessage pBMessage = new PBMessage();
    Random random = new Random(System.currentTimeMillis());
    pBMessage.msgId = String.valueOf(random.nextLong());
    pBMessage.senderId = "test";
    // nextDouble is in [0, 1), so the timestamp falls up to 100 seconds before now; for example,
    // 0.25 gives 25000 ms earlier.
    pBMessage.timestampInMillis = (long)(System.currentTimeMillis()-100000.0*random.nextDouble());
    return pBMessage;
  }
}
