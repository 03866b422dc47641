/*
 * Wraps the group-share arguments in a field named like its inner class. A serializer that maps
 * field names to keys therefore nests them under InstGroupShareArgu. The field is created eagerly,
 * so it starts non-null.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public class gson_InstGroupShareArgu {
    public InstGroupShareArgu InstGroupShareArgu = new InstGroupShareArgu();

    /**
     * This class is not static, so each instance holds a reference to an enclosing
     * gson_InstGroupShareArgu and can only be created through one.
     */
    public class InstGroupShareArgu {
        public String groupId;
        public String shareId;
        public String index;
        public eQueryMeidaType mediaType;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getShareId() {
            return shareId;
        }

        public void setShareId(String shareId) {
            this.shareId = shareId;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public eQueryMeidaType getMediaType() {
            return mediaType;
        }

        public void setMediaType(eQueryMeidaType mediaType) {
            this.mediaType = mediaType;
        }
    }
}
