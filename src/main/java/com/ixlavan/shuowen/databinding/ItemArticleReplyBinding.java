/*
 * Holds typed references to the views of the item_article_reply layout: a LinearLayout root with
 * four TextViews and one ImageView. inflate creates the tree from the layout resource, attaches it
 * only when asked, and delegates to bind. bind fetches each child by id and returns a holder only
 * if none is missing; it may also be given an existing tree.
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

public final class ItemArticleReplyBinding implements ViewBinding {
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

  private ItemArticleReplyBinding(@NonNull LinearLayout rootView, @NonNull TextView textContent,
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
  public static ItemArticleReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the add stays under this method's control;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_article_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleReplyBinding bind(@NonNull View rootView) {
    int id;
    String idName;
    // Breaking out of this block is the only route to the throw below. idName is assigned just
    // before each lookup, so a tree missing user_nickname reports userNickname even though the
    // three earlier views were found.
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

      // Casting requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new ItemArticleReplyBinding((LinearLayout) rootView, textContent, textReplyCount,
          textTime, userNickname, userPortrait);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
