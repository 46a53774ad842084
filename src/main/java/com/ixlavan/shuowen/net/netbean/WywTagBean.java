/*
 * Holds a tag's id and four strings and can travel between Android components as a Parcelable;
 * writeToParcel writes tagId then name, introduction, author and chaodai, and CREATOR reads them
 * into a new instance in the same order, so all five fields round-trip. toString lists every
 * field.
 */
package com.ixlavan.shuowen.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

public class WywTagBean implements Parcelable{


    private int tagId;
    private String name;
    private String introduction;
    private String author;
    private String chaodai;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getChaodai() {
        return chaodai;
    }

    public void setChaodai(String chaodai) {
        this.chaodai = chaodai;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and null fields print as null; for example tagId 3
        // with only name "a" set yields WywTagBean{tagId=3, name='a', introduction='null',
        // author='null', chaodai='null'}.
        return "WywTagBean{" +
                "tagId=" + tagId +
                ", name='" + name + '\'' +
                ", introduction='" + introduction + '\'' +
                ", author='" + author + '\'' +
                ", chaodai='" + chaodai + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Sequence must match createFromParcel exactly: one int followed by four strings;
        // inserting a field in only one of the two shifts every later read.
        parcel.writeInt(tagId);
        parcel.writeString(name);
        parcel.writeString(introduction);
        parcel.writeString(author);
        parcel.writeString(chaodai);
    }

    public static final Parcelable.Creator<WywTagBean> CREATOR = new Parcelable.Creator<WywTagBean>() {

        @Override
        public WywTagBean createFromParcel(Parcel parcel) {
            // Reads mirror writeToParcel; fields are set directly since the nested Creator may
            // access private members.
            WywTagBean item = new WywTagBean();
            item.tagId = parcel.readInt();
            item.name = parcel.readString();
            item.introduction = parcel.readString();
            item.author = parcel.readString();
            item.chaodai = parcel.readString();
            return item;
        }

        @Override
        public WywTagBean[] newArray(int i) {
            return new WywTagBean[i];
        }

    };
}
