/*
 * Holds one reply's values and passes them between Android components as a Parcelable;
 * writeToParcel emits id, articleId, uid, total, createTime, content, nickname and avatar, and
 * CREATOR reads them back in that order, so all eight fields survive a round trip.
 */
package com.ixlavan.shuowen.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

public class WywArticleReplyBean implements Parcelable {




    private int id;
    private int articleId;
    private int uid;
    private String nickname;
    private String avatar;
    private String content;
    /**
     * A long, unlike the int fields, so its slot uses writeLong and readLong; reading it with
     * readInt would misalign every value after it.
     */
    private long createTime;
    private int total;



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order differs from declaration order (total before createTime, content before
        // nickname); createFromParcel depends on this exact sequence, not on the order the fields
        // are declared.
        parcel.writeInt(id);
        parcel.writeInt(articleId);
        parcel.writeInt(uid);
        parcel.writeInt(total);
        parcel.writeLong(createTime);
        parcel.writeString(content);
        parcel.writeString(nickname);
        parcel.writeString(avatar);
    }

    public static final Parcelable.Creator<WywArticleReplyBean> CREATOR = new Parcelable.Creator<WywArticleReplyBean>() {

        @Override
        public WywArticleReplyBean createFromParcel(Parcel parcel) {
            // Mirrors writeToParcel read for read, filling a fresh instance through private field
            // access.
            WywArticleReplyBean item = new WywArticleReplyBean();
            item.id = parcel.readInt();
            item.articleId = parcel.readInt();
            item.uid = parcel.readInt();
            item.total = parcel.readInt();
            item.createTime = parcel.readLong();
            item.content = parcel.readString();
            item.nickname = parcel.readString();
            item.avatar = parcel.readString();

            return item;
        }

        @Override
        public WywArticleReplyBean[] newArray(int i) {
            // Returns an array of length i with all slots null.
            return new WywArticleReplyBean[i];
        }

    };
}
