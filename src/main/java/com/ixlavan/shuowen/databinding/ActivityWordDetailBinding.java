/*
 * Looks up the 26 child views of the activity_word_detail layout once and keeps them in final
 * public fields, so callers reach each widget directly. Either inflate overload inflates
 * R.layout.activity_word_detail, may add the result to a parent, and then calls bind. bind checks
 * every ID in a fixed order and calls the private constructor only when all of them are found. An
 * instance therefore never holds a null view. A layout that lacks any of these IDs makes bind
 * throw instead of returning, and getRoot hands back the FrameLayout that was passed to bind.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.view.DetailContentView;

/**
 * Because the constructor is private, bind is the only way to create an instance, so every field
 * below has passed bind's null check; the fields are final and never change after construction.
 */
public final class ActivityWordDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final ImageView btnMore;

  /**
   * buttonPinyin0 through buttonPinyin7 are eight separate TextViews, indexed 0 to 7, and each one
   * is looked up by its own ID in bind; there is no array, so code that wants the nth one must
   * pick the field by name.
   */
  @NonNull
  public final TextView buttonPinyin0;

  @NonNull
  public final TextView buttonPinyin1;

  @NonNull
  public final TextView buttonPinyin2;

  @NonNull
  public final TextView buttonPinyin3;

  @NonNull
  public final TextView buttonPinyin4;

  @NonNull
  public final TextView buttonPinyin5;

  @NonNull
  public final TextView buttonPinyin6;

  @NonNull
  public final TextView buttonPinyin7;

  /**
   * Typed as the app's own DetailContentView, so bind's findViewById result is assigned to that
   * type and the layout must declare detail_swjz_id with that class.
   */
  @NonNull
  public final DetailContentView detailSwjzId;

  @NonNull
  public final TabLayout detailTabLayout;

  @NonNull
  public final ViewPager detailViewpager;

  @NonNull
  public final TextView jianfantiDesc;

  @NonNull
  public final TextView tagNameText;

  @NonNull
  public final TextView textBigWord;

  @NonNull
  public final TextView textBihua;

  @NonNull
  public final TextView textBushou;

  @NonNull
  public final TextView textBuwai;

  @NonNull
  public final TextView textJianfanti;

  @NonNull
  public final TextView textJiegou;

  @NonNull
  public final TextView textSijiao;

  @NonNull
  public final TextView textWubi;

  @NonNull
  public final TextView textYtzView;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Stores the references as given and checks nothing, because bind has already rejected any null
   * before it calls this.
   */
  private ActivityWordDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnFavorite, @NonNull ImageView btnMore,
      @NonNull TextView buttonPinyin0, @NonNull TextView buttonPinyin1,
      @NonNull TextView buttonPinyin2, @NonNull TextView buttonPinyin3,
      @NonNull TextView buttonPinyin4, @NonNull TextView buttonPinyin5,
      @NonNull TextView buttonPinyin6, @NonNull TextView buttonPinyin7,
      @NonNull DetailContentView detailSwjzId, @NonNull TabLayout detailTabLayout,
      @NonNull ViewPager detailViewpager, @NonNull TextView jianfantiDesc,
      @NonNull TextView tagNameText, @NonNull TextView textBigWord, @NonNull TextView textBihua,
      @NonNull TextView textBushou, @NonNull TextView textBuwai, @NonNull TextView textJianfanti,
      @NonNull TextView textJiegou, @NonNull TextView textSijiao, @NonNull TextView textWubi,
      @NonNull TextView textYtzView, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFavorite = btnFavorite;
    this.btnMore = btnMore;
    this.buttonPinyin0 = buttonPinyin0;
    this.buttonPinyin1 = buttonPinyin1;
    this.buttonPinyin2 = buttonPinyin2;
    this.buttonPinyin3 = buttonPinyin3;
    this.buttonPinyin4 = buttonPinyin4;
    this.buttonPinyin5 = buttonPinyin5;
    this.buttonPinyin6 = buttonPinyin6;
    this.buttonPinyin7 = buttonPinyin7;
    this.detailSwjzId = detailSwjzId;
    this.detailTabLayout = detailTabLayout;
    this.detailViewpager = detailViewpager;
    this.jianfantiDesc = jianfantiDesc;
    this.tagNameText = tagNameText;
    this.textBigWord = textBigWord;
    this.textBihua = textBihua;
    this.textBushou = textBushou;
    this.textBuwai = textBuwai;
    this.textJianfanti = textJianfanti;
    this.textJiegou = textJiegou;
    this.textSijiao = textSijiao;
    this.textWubi = textWubi;
    this.textYtzView = textYtzView;
    this.titleBar = titleBar;
  }

  /**
   * Returns the same FrameLayout object that bind received, so adding it to a window or calling
   * setContentView with it shows exactly the views these fields point to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so layout_*
    // attributes on the layout's root element are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // the parent; the parent, if given, still supplies LayoutParams, and bind needs the layout
    // root to search from.
    View root = inflater.inflate(R.layout.activity_word_detail, parent, false);
    // Precondition: when attachToParent is true the parent must be non-null, since addView is
    // called on it directly and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so a missing ID fails here
    // even after the view has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view, not only one from inflate, as long as the view is a FrameLayout and its
   * hierarchy contains all 26 IDs; a non-FrameLayout root passes every lookup and then fails at
   * the cast with ClassCastException.
   */
  @NonNull
  public static ActivityWordDetailBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so the error names the first missing view.
    String missingId;
    // A labeled block: each break jumps past the return straight to the throw, so the first null
    // stops all remaining lookups.
    missingId: {
      missingId = "btnBack";
      // findViewById searches rootView and its descendants and returns null when the ID is absent,
      // which is the only failure these checks catch; a view of the wrong class would fail at the
      // assignment instead.
      ImageView btnBack = rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "btnFavorite";
      ImageView btnFavorite = rootView.findViewById(R.id.btn_favorite);
      if (btnFavorite == null) {
        break missingId;
      }

      missingId = "btnMore";
      ImageView btnMore = rootView.findViewById(R.id.btn_more);
      if (btnMore == null) {
        break missingId;
      }

      missingId = "buttonPinyin0";
      TextView buttonPinyin0 = rootView.findViewById(R.id.button_pinyin_0);
      if (buttonPinyin0 == null) {
        break missingId;
      }

      missingId = "buttonPinyin1";
      TextView buttonPinyin1 = rootView.findViewById(R.id.button_pinyin_1);
      if (buttonPinyin1 == null) {
        break missingId;
      }

      missingId = "buttonPinyin2";
      TextView buttonPinyin2 = rootView.findViewById(R.id.button_pinyin_2);
      if (buttonPinyin2 == null) {
        break missingId;
      }

      missingId = "buttonPinyin3";
      TextView buttonPinyin3 = rootView.findViewById(R.id.button_pinyin_3);
      if (buttonPinyin3 == null) {
        break missingId;
      }

      missingId = "buttonPinyin4";
      TextView buttonPinyin4 = rootView.findViewById(R.id.button_pinyin_4);
      if (buttonPinyin4 == null) {
        break missingId;
      }

      missingId = "buttonPinyin5";
      TextView buttonPinyin5 = rootView.findViewById(R.id.button_pinyin_5);
      if (buttonPinyin5 == null) {
        break missingId;
      }

      missingId = "buttonPinyin6";
      TextView buttonPinyin6 = rootView.findViewById(R.id.button_pinyin_6);
      if (buttonPinyin6 == null) {
        break missingId;
      }

      missingId = "buttonPinyin7";
      TextView buttonPinyin7 = rootView.findViewById(R.id.button_pinyin_7);
      if (buttonPinyin7 == null) {
        break missingId;
      }

      missingId = "detailSwjzId";
      DetailContentView detailSwjzId = rootView.findViewById(R.id.detail_swjz_id);
      if (detailSwjzId == null) {
        break missingId;
      }

      missingId = "detailTabLayout";
      TabLayout detailTabLayout = rootView.findViewById(R.id.detail_tab_layout);
      if (detailTabLayout == null) {
        break missingId;
      }

      missingId = "detailViewpager";
      ViewPager detailViewpager = rootView.findViewById(R.id.detail_viewpager);
      if (detailViewpager == null) {
        break missingId;
      }

      missingId = "jianfantiDesc";
      TextView jianfantiDesc = rootView.findViewById(R.id.jianfanti_desc);
      if (jianfantiDesc == null) {
        break missingId;
      }

      missingId = "tagNameText";
      TextView tagNameText = rootView.findViewById(R.id.tag_name_text);
      if (tagNameText == null) {
        break missingId;
      }

      missingId = "textBigWord";
      TextView textBigWord = rootView.findViewById(R.id.text_big_word);
      if (textBigWord == null) {
        break missingId;
      }

      missingId = "textBihua";
      TextView textBihua = rootView.findViewById(R.id.text_bihua);
      if (textBihua == null) {
        break missingId;
      }

      missingId = "textBushou";
      TextView textBushou = rootView.findViewById(R.id.text_bushou);
      if (textBushou == null) {
        break missingId;
      }

      missingId = "textBuwai";
      TextView textBuwai = rootView.findViewById(R.id.text_buwai);
      if (textBuwai == null) {
        break missingId;
      }

      missingId = "textJianfanti";
      TextView textJianfanti = rootView.findViewById(R.id.text_jianfanti);
      if (textJianfanti == null) {
        break missingId;
      }

      missingId = "textJiegou";
      TextView textJiegou = rootView.findViewById(R.id.text_jiegou);
      if (textJiegou == null) {
        break missingId;
      }

      missingId = "textSijiao";
      TextView textSijiao = rootView.findViewById(R.id.text_sijiao);
      if (textSijiao == null) {
        break missingId;
      }

      missingId = "textWubi";
      TextView textWubi = rootView.findViewById(R.id.text_wubi);
      if (textWubi == null) {
        break missingId;
      }

      missingId = "textYtzView";
      TextView textYtzView = rootView.findViewById(R.id.text_ytz_view);
      if (textYtzView == null) {
        break missingId;
      }

      missingId = "titleBar";
      RelativeLayout titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null; the cast narrows rootView to
      // FrameLayout to match the field type.
      return new ActivityWordDetailBinding((FrameLayout) rootView, btnBack, btnFavorite, btnMore,
          buttonPinyin0, buttonPinyin1, buttonPinyin2, buttonPinyin3, buttonPinyin4, buttonPinyin5,
          buttonPinyin6, buttonPinyin7, detailSwjzId, detailTabLayout, detailViewpager,
          jianfantiDesc, tagNameText, textBigWord, textBihua, textBushou, textBuwai, textJianfanti,
          textJiegou, textSijiao, textWubi, textYtzView, titleBar);
    }
    // Example: if btn_back is found but btn_favorite is not, missingId is still "btnFavorite",
    // giving "Missing required view with ID: btnFavorite"; the message carries the field name, not
    // the resource name btn_favorite.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
