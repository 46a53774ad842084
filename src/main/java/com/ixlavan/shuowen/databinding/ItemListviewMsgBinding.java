/*
 * Holds typed references to the item_listview_msg layout: a LinearLayout root with a CheckBox, an
 * ImageView and three TextViews. inflate turns the layout resource into a view tree, optionally
 * adds it to a parent, and passes the root to bind. bind resolves the five children by id in field
 * order and constructs the holder only when every lookup returns a view.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class ItemListviewMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns the generic findViewById result to this type, so a view with this id that is not
   * a CheckBox throws ClassCastException there.
   */
  @NonNull
  public final CheckBox cbConversationItem;

  @NonNull
  public final ImageView ivConversationItemIcon;

  @NonNull
  public final TextView tvConversationItemBody;

  @NonNull
  public final TextView tvConversationItemDate;

  @NonNull
  public final TextView tvConversationItemName;

  private ItemListviewMsgBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbConversationItem, @NonNull ImageView ivConversationItemIcon,
      @NonNull TextView tvConversationItemBody, @NonNull TextView tvConversationItemDate,
      @NonNull TextView tvConversationItemName) {
    this.rootView = rootView;
    this.cbConversationItem = cbConversationItem;
    this.ivConversationItemIcon = ivConversationItemIcon;
    this.tvConversationItemBody = tvConversationItemBody;
    this.tvConversationItemDate = tvConversationItemDate;
    this.tvConversationItemName = tvConversationItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListviewMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListviewMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done separately below, and
    // requesting it without a parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_listview_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListviewMsgBinding bind(@NonNull View rootView) {
    int id;
    String idName;
    // Each step records idName before searching, so a missing tv_conversation_item_date yields a
    // message ending in tvConversationItemDate, and tv_conversation_item_name is not looked up.
    missingId: {
      id = R.id.cb_conversation_item;
      idName = "cbConversationItem";
      CheckBox cbConversationItem = rootView.findViewById(id);
      if (cbConversationItem == null) {
        break missingId;
      }

      id = R.id.iv_conversation_item_icon;
      idName = "ivConversationItemIcon";
      ImageView ivConversationItemIcon = rootView.findViewById(id);
      if (ivConversationItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_conversation_item_body;
      idName = "tvConversationItemBody";
      TextView tvConversationItemBody = rootView.findViewById(id);
      if (tvConversationItemBody == null) {
        break missingId;
      }

      id = R.id.tv_conversation_item_date;
      idName = "tvConversationItemDate";
      TextView tvConversationItemDate = rootView.findViewById(id);
      if (tvConversationItemDate == null) {
        break missingId;
      }

      id = R.id.tv_conversation_item_name;
      idName = "tvConversationItemName";
      TextView tvConversationItemName = rootView.findViewById(id);
      if (tvConversationItemName == null) {
        break missingId;
      }

      // Requires a LinearLayout root; otherwise this cast throws ClassCastException.
      return new ItemListviewMsgBinding((LinearLayout) rootView, cbConversationItem,
          ivConversationItemIcon, tvConversationItemBody, tvConversationItemDate,
          tvConversationItemName);
    }
    // Only a break reaches this line.
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
