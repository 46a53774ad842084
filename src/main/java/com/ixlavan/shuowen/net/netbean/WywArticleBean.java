/*
 * Carries one article's values and lets them cross Android component boundaries as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel form a pair: the writer emits four ints and then nine
 * strings in a fixed order, and the reader pulls them back in that same order into a fresh
 * instance. Six fields, author, contentHtml, authorId, chaodai, authorJieShao and cLayout, are
 * outside that pair, so after a round trip they read as null or 0.
 */
package com.ixlavan.shuowen.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

public class WywArticleBean implements Parcelable{


    private int id;
    private int tagId;
    private int align;
    /**
     * Stored as an int and parcelled with writeInt; the class gives no meaning to particular
     * values.
     */
    private int hasAudio;
    private String summary;
    private String content;
    private String name;
    private String author;
    private String contentHtml;


    private int authorId;
    private String chaodai;
    private String authorJieShao;
    private String yiwen;
    /**
     * Held as an unparsed string alongside yiwen; nothing here checks that it is valid JSON or
     * that it agrees with yiwen, and the same holds for zhujie_json and zhujie.
     */
    private String yiwen_json;
    private String zhujie;
    private String zhujie_json;
    private String shangxi;
    private String audioUri;

    /**
     * Not written to the parcel, so an instance rebuilt through CREATOR always has 0 here whatever
     * the sender held.
     */
    private int cLayout;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public int getHasAudio() {
        return hasAudio;
    }

    public void setHasAudio(int hasAudio) {
        this.hasAudio = hasAudio;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public void setContentHtml(String contentHtml) {
        this.contentHtml = contentHtml;
    }

    public String getChaodai() {
        return chaodai;
    }

    public void setChaodai(String chaodai) {
        this.chaodai = chaodai;
    }

    public String getAuthorJieShao() {
        return authorJieShao;
    }

    public void setAuthorJieShao(String authorJieShao) {
        this.authorJieShao = authorJieShao;
    }

    public String getYiwen() {
        return yiwen;
    }

    public void setYiwen(String yiwen) {
        this.yiwen = yiwen;
    }

    public String getYiwen_json() {
        return yiwen_json;
    }

    public void setYiwen_json(String yiwen_json) {
        this.yiwen_json = yiwen_json;
    }

    public String getZhujie() {
        return zhujie;
    }

    public void setZhujie(String zhujie) {
        this.zhujie = zhujie;
    }

    public String getZhujie_json() {
        return zhujie_json;
    }

    public void setZhujie_json(String zhujie_json) {
        this.zhujie_json = zhujie_json;
    }

    public String getShangxi() {
        return shangxi;
    }

    public void setShangxi(String shangxi) {
        this.shangxi = shangxi;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public int getcLayout() {
        return cLayout;
    }

    public void setcLayout(int cLayout) {
        this.cLayout = cLayout;
    }

    public String getAudioUri() {
        return audioUri;
    }

    public void setAudioUri(String audioUri) {
        this.audioUri = audioUri;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, the only case the describeContents
        // bit mask flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here is the parcel's format: ints id, tagId, align, hasAudio first, then
        // strings from name to audioUri. Adding, removing or reordering a write without the same
        // change in createFromParcel shifts every later read onto the wrong value; for example,
        // swapping name and summary here alone would load each into the other's field.
        parcel.writeInt(id);
        parcel.writeInt(tagId);
        parcel.writeInt(align);
        parcel.writeInt(hasAudio);
        parcel.writeString(name);
        parcel.writeString(summary);
        parcel.writeString(content);
        parcel.writeString(yiwen);
        parcel.writeString(yiwen_json);
        parcel.writeString(zhujie);
        parcel.writeString(zhujie_json);
        parcel.writeString(shangxi);
        parcel.writeString(audioUri);
    }

    public static final Parcelable.Creator<WywArticleBean> CREATOR = new Parcelable.Creator<WywArticleBean>() {

        @Override
        public WywArticleBean createFromParcel(Parcel parcel) {
            // Built with the no-argument constructor and filled by direct field access, which the
            // nested class may use on private fields; each read mirrors one write in
            // writeToParcel.
            WywArticleBean item = new WywArticleBean();
            item.id = parcel.readInt();
            item.tagId = parcel.readInt();
            item.align = parcel.readInt();
            item.hasAudio = parcel.readInt();
            item.name = parcel.readString();
            item.summary = parcel.readString();
            item.content = parcel.readString();
            item.yiwen = parcel.readString();
            item.yiwen_json = parcel.readString();
            item.zhujie = parcel.readString();
            item.zhujie_json = parcel.readString();
            item.shangxi = parcel.readString();
            item.audioUri = parcel.readString();
            return item;
        }

        @Override
        public WywArticleBean[] newArray(int i) {
            // Returns an array of length i whose slots are all null.
            return new WywArticleBean[i];
        }

    };
}
