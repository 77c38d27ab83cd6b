/*
 * Holds a message-history reply as three lists: one-to-one sessions with their messages, group
 * sessions with group details and messages, and friend requests. Each session type nests its own
 * message type: Message holds a nested InerMessages distinct from the stored greendao entity,
 * while GroupMessage reuses ChatEntry.Result through its empty Messages subclass. Result starts
 * every top-level list empty and exposes only getters for them, whereas the nested lists below it
 * have setters and start null. Result and every type nested in it implement Serializable, directly
 * or through ChatEntry.Result, so a filled Result can be written as one serialized object when its
 * lists are serializable.
 */
package com.dramemex.chunfeng.socket.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * socket 消息记录（readHistroyMessage 的返回）：单聊 messages、群聊 groupMessage、好友申请 requestAdd
 */
public class VFMessage extends BaseEnty {
    /**
     * Null until setResult runs; the lists inside exist only once a Result does.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be built without a VFMessage.
     */
    public static class Result implements Serializable {
        /**
         * Created as empty ArrayLists, so a fresh Result returns empty lists rather than null.
         */
        private List<Message> messages = new ArrayList<>();
        private List<GroupMessage> groupMessage = new ArrayList<>();
        private List<RequestAdd> requestAdd = new ArrayList<>();

        /**
         * Returns the live list, not a copy, so adding or removing through it changes this Result;
         * there is no setter to replace it.
         */
        public List<Message> getMessages() {
            return messages;
        }

        public List<GroupMessage> getGroupMessage() {
            return groupMessage;
        }

        /**
         * Pending, accepted and rejected requests all share this one list; filter by state to
         * separate them.
         */
        public List<RequestAdd> getRequestAdd() {
            return requestAdd;
        }

        //单聊会话
        public static class Message implements Serializable {
            /**
             * Room id of the session; InerMessages entries also carry their own roomId, which
             * nothing here checks against this one.
             */
            private String roomId;
            /**
             * Plain int kept apart from inerMessages.size(); nothing here keeps the two equal, and
             * unset it reads 0.
             */
            private int messagesCount;
            /**
             * Unlike Result's lists this starts null, so check it before iterating.
             */
            private List<InerMessages> inerMessages;

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public int getMessagesCount() {
                return messagesCount;
            }

            public void setMessagesCount(int messagesCount) {
                this.messagesCount = messagesCount;
            }

            public List<InerMessages> getInerMessages() {
                return inerMessages;
            }

            public void setInerMessages(List<InerMessages> inerMessages) {
                this.inerMessages = inerMessages;
            }

            /**
             * Not the greendao entity of the same name: it lacks the numeric id, str1 to str3 and
             * masterId but adds friendName and friendIcon, so storing it means copying fields one
             * by one.
             */
            public static class InerMessages implements Serializable {
                /**
                 * Keeps the entity's spelling, so the two types' getMesseageId values line up when
                 * copied.
                 */
                private String messeageId;
                private int userId;
                private int friendId;
                private int chatType;
                private int state;
                private long sendtime;
                private String content;
                private String roomId;
                /**
                 * Matches MessageRecord's friendName and friendIcon fields by name and type.
                 */
                private String friendName;
                private String friendIcon;

                public String getMesseageId() {
                    return messeageId;
                }

                public void setMesseageId(String messeageId) {
                    this.messeageId = messeageId;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public int getFriendId() {
                    return friendId;
                }

                public void setFriendId(int friendId) {
                    this.friendId = friendId;
                }

                public int getChatType() {
                    return chatType;
                }

                public void setChatType(int chatType) {
                    this.chatType = chatType;
                }

                /**
                 * Int state code, separate from RequestAdd's String state; the two are compared
                 * differently.
                 */
                public int getState() {
                    return state;
                }

                public void setState(int state) {
                    this.state = state;
                }

                public long getSendtime() {
                    return sendtime;
                }

                public void setSendtime(long sendtime) {
                    this.sendtime = sendtime;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getRoomId() {
                    return roomId;
                }

                public void setRoomId(String roomId) {
                    this.roomId = roomId;
                }

                public String getFriendName() {
                    return friendName;
                }

                public void setFriendName(String friendName) {
                    this.friendName = friendName;
                }

                public String getFriendIcon() {
                    return friendIcon;
                }

                public void setFriendIcon(String friendIcon) {
                    this.friendIcon = friendIcon;
                }
            }
        }

        //群聊会话
        public static class GroupMessage implements Serializable {
            /**
             * Group room id, also repeated inside groupInfo; nothing here keeps the two equal.
             */
            private String roomId;
            private int messagesCount;
            /**
             * Null until set; carries the group name, a masterId and the member list.
             */
            private GroupInfo groupInfo;
            /**
             * Starts null like the other nested lists; each element is a Messages, so it has every
             * ChatEntry.Result field.
             */
            private List<Messages> messages;

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public int getMessagesCount() {
                return messagesCount;
            }

            public void setMessagesCount(int messagesCount) {
                this.messagesCount = messagesCount;
            }

            public GroupInfo getGroupInfo() {
                return groupInfo;
            }

            public void setGroupInfo(GroupInfo groupInfo) {
                this.groupInfo = groupInfo;
            }

            public List<Messages> getMessages() {
                return messages;
            }

            public void setMessages(List<Messages> messages) {
                this.messages = messages;
            }

            public static class GroupInfo implements Serializable {
                private String roomId;
                private String groupName;
                private int masterId;
                /**
                 * Starts null; check before iterating members.
                 */
                private List<Users> users;

                public String getRoomId() {
                    return roomId;
                }

                public void setRoomId(String roomId) {
                    this.roomId = roomId;
                }

                public String getGroupName() {
                    return groupName;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public int getMasterId() {
                    return masterId;
                }

                public void setMasterId(int masterId) {
                    this.masterId = masterId;
                }

                public List<Users> getUsers() {
                    return users;
                }

                public void setUsers(List<Users> users) {
                    this.users = users;
                }

                /**
                 * One member entry; it repeats masterId and roomId from the enclosing GroupInfo,
                 * and nothing here checks that they match.
                 */
                public static class Users implements Serializable {
                    private int userId;
                    private String username;
                    private String icon;
                    private int remarkstate;
                    private int masterId;
                    private String roomId;

                    public int getUserId() {
                        return userId;
                    }

                    public void setUserId(int userId) {
                        this.userId = userId;
                    }

                    public String getUsername() {
                        return username;
                    }

                    public void setUsername(String username) {
                        this.username = username;
                    }

                    public String getIcon() {
                        return icon;
                    }

                    public void setIcon(String icon) {
                        this.icon = icon;
                    }

                    public int getRemarkstate() {
                        return remarkstate;
                    }

                    public void setRemarkstate(int remarkstate) {
                        this.remarkstate = remarkstate;
                    }

                    public int getMasterId() {
                        return masterId;
                    }

                    public void setMasterId(int masterId) {
                        this.masterId = masterId;
                    }

                    public String getRoomId() {
                        return roomId;
                    }

                    public void setRoomId(String roomId) {
                        this.roomId = roomId;
                    }
                }
            }

            /** 与单聊消息 ChatEntry.Result 同一结构 */
            public static class Messages extends ChatEntry.Result {
            }
        }

        //好友申请，state 为 "1" 已同意、"0" 已拒绝，其余为待处理
        public static class RequestAdd implements Serializable {
            private int userId;
            private String username;
            private String icon;
            /**
             * A String, so compare with "1".equals(state) rather than state.equals("1"), which
             * throws on a null state; under the rule above a null state counts as pending.
             */
            private String state;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
