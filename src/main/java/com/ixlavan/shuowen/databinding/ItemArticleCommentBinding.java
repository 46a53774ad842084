/*
 * Holds typed references to the views of the item_article_comment layout. inflate builds the tree
 * from that layout resource, optionally adds it to a parent, and passes the root to bind. bind can
 * also be called on a tree that already exists. It looks up the five required children by id in a
 * fixed order and constructs the holder only when all of them are found.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class ItemArticleCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textReplyCount;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView userNickname;

  @NonNull
  public final ImageView userPortrait;

  private ItemArticleCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView textContent,
      @NonNull TextView textReplyCount, @NonNull TextView textTime,
      @NonNull TextView userNickname, @NonNull ImageView userPortrait) {
    this.rootView = rootView;
    this.textContent = textContent;
    this.textReplyCount = textReplyCount;
    this.textTime = textTime;
    this.userNickname = userNickname;
    this.userPortrait = userPortrait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done on the next line;
    // asking for it with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_article_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleCommentBinding bind(@NonNull View rootView) {
    int id;
    String idName;
    // idName is set before each lookup, so a break leaves it naming the first missing view: with
    // text_content present but text_reply_count absent, the message ends in textReplyCount and the
    // later ids are not searched.
    missingId: {
      id = R.id.text_content;
      idName = "textContent";
      TextView textContent = rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_reply_count;
      idName = "textReplyCount";
      TextView textReplyCount = rootView.findViewById(id);
      if (textReplyCount == null) {
        break missingId;
      }

      id = R.id.text_time;
      idName = "textTime";
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.user_nickname;
      idName = "userNickname";
      TextView userNickname = rootView.findViewById(id);
      if (userNickname == null) {
        break missingId;
      }

      id = R.id.user_portrait;
      idName = "userPortrait";
      ImageView userPortrait = rootView.findViewById(id);
      if (userPortrait == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemArticleCommentBinding((LinearLayout) rootView, textContent, textReplyCount,
          textTime, userNickname, userPortrait);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
