// Stand-in for Magnet Message's MMXMessage (com.magnet.mmx.client.api), a chat client not served
// here. A chat message; the chat replacement fills in its members.
package com.magnet.mmx.client.api;

public class MMXMessage {
}
