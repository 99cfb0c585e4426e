/*
 * Extends PBMessage with a status code named ship, one of the three SHIP_ constants, which
 * defaults to SHIP_DONE. Each constructor assigns the inherited fields directly, and toPBMessage
 * turns the object back into a plain PBMessage without the status.
 */
package rennetec.android.com.rideshare.chat;

import java.util.List;

public class PBMessageNew extends PBMessage
{
  public static final int SHIP_DONE = 1001;
  public static final int SHIP_WAITING = 1002;
  public static final int SHIP_ERROR = 1003;
  
  int ship = SHIP_DONE;
  
  public PBMessageNew()
  {
    super();
  }
  
  /**
   * Shares the source's receiverIds list instead of copying it, and leaves ship at SHIP_DONE.
   */
  public PBMessageNew(PBMessage mess)
  {
    this.content = mess.content;
    this.msgId = mess.msgId;
    this.senderId = mess.senderId;
    this.receiverIds = mess.receiverIds;
    this.timestampInMillis = mess.timestampInMillis;
  }

  public PBMessageNew(String msgId, String senderId,
      String content, List<String> receiverIds, long timestampInMillis)
  {
    this.content = content;
    this.msgId = msgId;
    this.senderId = senderId;
    this.receiverIds = receiverIds;
    this.timestampInMillis = timestampInMillis;
  }

  public PBMessageNew(String msgId, String senderId,
      String content, List<String> receiverIds, long timestampInMillis, int ship)
  {
    this.content = content;
    this.msgId = msgId;
    this.senderId = senderId;
    this.receiverIds = receiverIds;
    this.timestampInMillis = timestampInMillis;
    this.ship = ship;
  }

  public int getShip()
  {
    return ship;
  }

  public void setShip(int ship)
  {
    this.ship = ship;
  }
  
  /**
   * The result has no status; receiverIds is the same list object.
   */
  public PBMessage toPBMessage()
  {
    PBMessage mess = new PBMessage(msgId, senderId,
        content, receiverIds, timestampInMillis);
    return mess;
  }
}
