/*
 * Keeps in-memory message caches, one per conversation, each found by a chat key made from the
 * sorted recipient ids joined with "#%". Each cache pairs a timestamp-sorted list of PBMessageNew
 * with a set of message ids that filters out duplicates. getMessageCache creates an empty cache
 * the first time a key is used, so the add, update and clear calls never meet a missing entry. A
 * separate table maps keys to a long time value.
 */
package rennetec.android.com.rideshare.chat;

import com.magnet.mmx.client.api.MMXMessage;
import com.magnet.mmx.client.api.MMXUser;

import rennetec.android.com.rideshare.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class MyMessageStore
{
  /**
   * Entries are created on first lookup and never removed here; clearData only empties a cache,
   * and its key stays in the table.
   */
  private static Hashtable<String, MessageCache> hashData = new Hashtable<String, MessageCache>();
  public static Hashtable<String, Long> hashConversation = new Hashtable<String, Long>();
  
  /**
   * listMessage and hashMessage must hold the same ids: the set gives a fast duplicate check, and
   * the list keeps the display order.
   */
  public static class MessageCache
  {
    public ArrayList<PBMessageNew> listMessage;
    public HashSet<String> hashMessage;
    public MessageCache()
    {
      listMessage = new ArrayList<PBMessageNew>();
      hashMessage = new HashSet<String>();
    }
  }
  
  /**
   * Returns the live cached list, not a copy, and never returns null, because an unknown key first
   * gets an empty cache.
   */
  public static synchronized List<PBMessageNew> getMessageList(String key)
  {
    if(!hashData.containsKey(key))
    {
      hashData.put(key, new MessageCache());
    }
    return hashData.get(key).listMessage;
  }
  public static synchronized MessageCache getMessageCache(String key)
  {
    if(!hashData.containsKey(key))
    {
      hashData.put(key, new MessageCache());
    }
    
    return hashData.get(key);
  }
  
  /**
   * For incoming messages the receiveIds argument is ignored and rebuilt from the recipients other
   * than myId, with names compared ignoring case. Sorting before the join makes the key
   * independent of arrival order, so {"bob","amy"} and {"amy","bob"} give the same key. The
   * caller's array is sorted in place.
   */
  public static String getChatKey(boolean isIncoming, String myId, String[] receiveIds, MMXMessage message)
  {
    if(isIncoming)
    {
      // Key is built from every recipient except the current user
      ArrayList<String> listIds = new ArrayList<String>();
      Iterator<MMXUser> iter = message.getRecipients().iterator();
      while(iter != null && iter.hasNext())
      {
        MMXUser user = iter.next();
        String idTmp = user.getUsername();
        if(!idTmp.equalsIgnoreCase(myId))
        {
          listIds.add(idTmp);
        }
      }
      receiveIds = new String[listIds.size()];
      listIds.toArray(receiveIds);
    }

    if (receiveIds == null)
    {
      throw new IllegalStateException("cannot get list of recipients Ids");
    }
    Arrays.sort(receiveIds);
    return StringUtils.join(receiveIds,"#%");
  }

  public static String getChatKey(String[] receiveIds)
  {
    if (receiveIds == null)
    {
      throw new IllegalStateException("cannot get list of recipients Ids");
    }
    Arrays.sort(receiveIds);
    return StringUtils.join(receiveIds,"#%");
  }
  
  /**
   * Each message whose id is not yet cached is put at the front of the list, and then the whole
   * list is re-sorted. An id repeated within listHistory is added only once. Collections.sort is
   * stable, so among equal timestamps the newly inserted message ends up first.
   */
  public static synchronized void addMessagesToHistory(String key, List<PBMessage> listHistory)
  {
    MessageCache data = getMessageCache(key);
    for(int i=0;i<listHistory.size();i++)
    {
      if(!data.hashMessage.contains(listHistory.get(i).getMsgId()))
      {
        data.hashMessage.add(listHistory.get(i).getMsgId());
        data.listMessage.add(0, new PBMessageNew(listHistory.get(i)));
        Collections.sort(data.listMessage, new TimeInListComparator());
      }
    }
  }
  
  public static synchronized void clearData(String key)
  {
    MessageCache data = getMessageCache(key);
    data.hashMessage.clear();
    data.listMessage.clear();
  }
  
  /**
   * Falls back to length, widened to long, when no time is stored; for example, an unseen key with
   * length 20 returns 20.
   */
  public static long checkConverSation(String key, int length)
  {
    if(hashConversation.containsKey(key))
    {
      return hashConversation.get(key);
    }
    else
    {
      return length;
    }
    
  }
  
  public static void addConverSation(String key, long time)
  {
    hashConversation.put(key, time);
  }
  
  public static synchronized PBMessageNew addMessage(String chatKey, String msgId, String senderId, List<String> receiverIds, String content, Date timestamp)
  {
    return addMessage(chatKey, msgId, senderId, receiverIds, content, timestamp, PBMessageNew.SHIP_DONE);
  }
  /**
   * Returns null when msgId is already cached, and the existing entry is left unchanged. A new
   * message is appended and the list re-sorted, so a late, older message moves back into its time
   * order.
   */
  public static synchronized PBMessageNew addMessage(String chatKey, String msgId, String senderId, List<String> receiverIds, String content, Date timestamp, int ship)
  {
    MessageCache data = getMessageCache(chatKey);
    PBMessageNew message = null;
    if(!data.hashMessage.contains(msgId))
    {
      data.hashMessage.add(msgId);
      message = new PBMessageNew(msgId, senderId, content, receiverIds, timestamp.getTime(), ship);
      data.listMessage.add(message);
      Collections.sort(data.listMessage, new TimeInListComparator());
    }
    
    return message;
  }
  /**
   * An unknown id is skipped without scanning the list; otherwise only the first entry with that
   * id is changed.
   */
  public static synchronized void updateStatusMessage(String chatKey, String msgId, int ship)
  {
    MessageCache data = getMessageCache(chatKey);
    if(data.hashMessage.contains(msgId))
    {
      for(int i=0;i<data.listMessage.size();i++)
      {
        if(data.listMessage.get(i).getMsgId().equals(msgId))
        {
          data.listMessage.get(i).setShip(ship);
          break;
        }
      }
    }
  }
  
  public static class TimeInListComparator implements Comparator<PBMessage>
  {
    @Override
    public int compare(PBMessage lhs, PBMessage rhs)
    {
      return lhs.getTimestampInMillis().compareTo(rhs.getTimestampInMillis());
    }
  }
}
