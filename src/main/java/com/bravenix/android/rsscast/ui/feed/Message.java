/*
 * A typed message carried as JSON text with msgId, the type's command string, and msgData, the
 * payload. The payload is a boolean, an integer, an array of serialized feeds, or whatever a
 * received message holds. Constructors build outgoing messages, fromJson parses incoming ones, and
 * each JSONException is rethrown as a RuntimeException.
 */
package com.bravenix.android.rsscast.ui.feed;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Message {
    
    private MessageType type;
    private Object      data;
    
    /**
     * Leaves data null. toJson then omits msgData, because put with null removes the key.
     */
    public Message(MessageType type) {
        this.type = type;
    }
    
    public Message(MessageType type, boolean data) {
        this.type = type;
        setData(Boolean.valueOf(data));
    }
    
    public Message(MessageType type, int data) {
        this.type = type;
        setData(Integer.valueOf(data));
    }
    
    /**
     * A single feed is still sent as a one-element array, the same shape the list constructor
     * produces.
     */
    public Message(MessageType type, Feed feed) {
        this.type = type;
        List<Feed> feedList = new LinkedList<Feed>();
        feedList.add(feed);
        setDataFromList(feedList);
    }
    
    public Message(MessageType type, List<Feed> feedList) {
        this.type = type;
        setDataFromList(feedList);
    }
    
    private void setDataFromList(List<Feed> feedList) {
        JSONArray arr = new JSONArray();
        for (Feed feed : feedList) {
            try {
                arr.put(feed.toJson());
            }
            catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        data = arr;
    }
    
    public static Message fromJson(String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            // An unknown msgId is not an error here: the message simply gets a null type.
            Message message = new Message(MessageType.fromCommand(obj.getString("msgId")));
            // opt returns null when msgData is absent, so the payload is then null.
            message.setData(obj.opt("msgData"));
            return message;
        }
        catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    
    public MessageType getType() {
        return type;
    }
    
    public void setData(Object data) {
        this.data = data;
    }
    
    public Object getData() {
        return data;
    }
    
    public String toJson() {
        JSONObject msg = new JSONObject();
        try {
            msg.put("msgId", type.getCommand());
            msg.put("msgData", data);
            return msg.toString();
        }
        catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
