/*
 * Holds typed references to the item_bushou_bihua layout: a LinearLayout root containing a
 * RecyclerView and a TextView. inflate builds the tree, attaches it to a parent on request, and
 * passes the root to bind. bind finds both children by id and constructs the holder only if both
 * exist.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

public final class ItemBushouBihuaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class sets no adapter or layout manager on the RecyclerView; it only stores the reference
   * found by bind.
   */
  @NonNull
  public final RecyclerView bihuaRecyclerview;

  @NonNull
  public final TextView textBihua;

  private ItemBushouBihuaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bihuaRecyclerview, @NonNull TextView textBihua) {
    this.rootView = rootView;
    this.bihuaRecyclerview = bihuaRecyclerview;
    this.textBihua = textBihua;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBushouBihuaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBushouBihuaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView below.
    View root = inflater.inflate(R.layout.item_bushou_bihua, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBushouBihuaBinding bind(@NonNull View rootView) {
    int id;
    String idName;
    // If bihua_recyclerview is absent, the break leaves idName as bihuaRecyclerview and text_bihua
    // is never searched.
    missingId: {
      id = R.id.bihua_recyclerview;
      idName = "bihuaRecyclerview";
      RecyclerView bihuaRecyclerview = rootView.findViewById(id);
      if (bihuaRecyclerview == null) {
        break missingId;
      }

      id = R.id.text_bihua;
      idName = "textBihua";
      TextView textBihua = rootView.findViewById(id);
      if (textBihua == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemBushouBihuaBinding((LinearLayout) rootView, bihuaRecyclerview, textBihua);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
