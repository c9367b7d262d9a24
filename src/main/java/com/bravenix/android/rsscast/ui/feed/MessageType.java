/*
 * Pairs each message type with the command string sent as msgId. fromCommand turns a received
 * string back into its type.
 */
package com.bravenix.android.rsscast.ui.feed;

public enum MessageType {
    // commands from client
    SERVER_COMMAND_REQUEST_SERVER_STATE("cmd_srv_request_serverstate"),
    SERVER_COMMAND_CONFIG_RANDOM("cmd_srv_config_random"),
    SERVER_COMMAND_CONFIG_AUTOMATIC_PLAY_TIMEOUT("cmd_srv_config_automatic_change"),

    SERVER_COMMAND_CONTROLS_CLEAR("cmd_srv_controls_clear"),
    SERVER_COMMAND_CONTROLS_PLAY("cmd_srv_controls_config_play"),
    SERVER_COMMAND_CONTROLS_ELEMENT_PREVIOUS("cmd_srv_controls_element_previous"),
    SERVER_COMMAND_CONTROLS_ELEMENT_NEXT("cmd_srv_controls_element_next"),
    SERVER_COMMAND_CONTROLS_FEED_PREVIOUS("cmd_srv_controls_feed_previous"),
    SERVER_COMMAND_CONTROLS_FEED_NEXT("cmd_srv_controls_feed_next"),
    SERVER_COMMAND_CONTROLS_READ("cmd_srv_controls_read"),

    SERVER_COMMAND_FEED_ADD("cmd_srv_feed_add"),
    SERVER_COMMAND_FEED_REMOVE("cmd_srv_feed_remove"),
    SERVER_COMMAND_HUD_SHOW("cmd_srv_hud_show"),
    
    // commands from server
    CLIENT_COMMAND_UPDATE_SERVERSTATE("cmd_client_update_serverstate"),
    CLIENT_COMMAND_SHOW_NOTIFICATION("cmd_client_show_notification");
    
    private MessageType(String command) {
        this.command = command;
    }
    
    private String command;
    
    public String getCommand() {
        return command;
    }
    
    /**
     * Scans every constant for an exact, case-sensitive match. For example "cmd_srv_feed_add"
     * gives SERVER_COMMAND_FEED_ADD. A null or unknown command returns null, so callers must check
     * the result.
     */
    public static MessageType fromCommand(String command) {
        if (command != null) {
            for (MessageType type : values()) {
                if (command.equals(type.command)) {
                    return type;
                }
            }
        }
        return null;
    }
    
}
