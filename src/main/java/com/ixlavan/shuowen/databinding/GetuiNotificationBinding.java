/*
 * Holds typed references to the root and 52 views of the R.layout.getui_notification layout, so
 * callers reach each view through a field instead of repeated ID lookups. Control enters through
 * one of the inflate overloads, which build the tree and optionally attach it to a parent, or
 * directly through bind when a tree already exists; both paths end in bind. bind looks up every ID
 * in a fixed order and either builds the instance through the private constructor or throws a
 * NullPointerException naming the first ID it could not find. A built instance has no mutable
 * state: every field is final and is assigned once in the constructor.
 */
package com.ixlavan.shuowen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlavan.shuowen.R;

/**
 * Every instance is created by bind through the private constructor, so a caller holding one can
 * rely on each public field referring to a view that was present in the tree when bind ran. The
 * class is final and has no setters, so the references cannot be swapped after construction.
 */
public final class GetuiNotificationBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose RelativeLayout return type lets callers use
   * RelativeLayout methods without a cast; bind gets this value by casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bigBigtextDefaultView;

  @NonNull
  public final ImageView bigBigviewDefaultView;

  /**
   * Bound to R.id.getui_big_default_Content, an ID with a capital C that the field name does not
   * show.
   */
  @NonNull
  public final RelativeLayout bigDefaultContent;

  @NonNull
  public final RelativeLayout bigDefaultView;

  @NonNull
  public final ImageView bigImageViewHeadsup;

  @NonNull
  public final ImageView bigImageViewHeadsup2;

  @NonNull
  public final LinearLayout bigNotification;

  @NonNull
  public final TextView bigNotificationContent;

  @NonNull
  public final TextView bigNotificationDate;

  @NonNull
  public final ImageView bigNotificationIcon;

  @NonNull
  public final ImageView bigNotificationIcon2;

  @NonNull
  public final TextView bigNotificationTitle;

  @NonNull
  public final TextView bigNotificationTitleCenter;

  @NonNull
  public final TextView bigTextHeadsup;

  @NonNull
  public final ImageView bigviewBanner;

  @NonNull
  public final ImageView bigviewExpanded;

  @NonNull
  public final ImageView headsupBanner;

  @NonNull
  public final ImageView iconHeadsup;

  @NonNull
  public final TextView messageHeadsup;

  @NonNull
  public final ImageView notificationBg;

  @NonNull
  public final TextView notificationDate;

  @NonNull
  public final TextView notificationDownloadContent;

  @NonNull
  public final TextView notificationDownloadContentL;

  @NonNull
  public final TextView notificationDownloadInfoL;

  @NonNull
  public final LinearLayout notificationDownloadL;

  /**
   * This field and notificationDownloadProgressbar differ only in case and suffix but come from
   * two distinct IDs, getui_notification_download_progressBar_L and
   * getui_notification_download_progressbar; mixing them up still compiles.
   */
  @NonNull
  public final ProgressBar notificationDownloadProgressBarL;

  @NonNull
  public final ProgressBar notificationDownloadProgressbar;

  @NonNull
  public final TextView notificationDownloadTitleL;

  @NonNull
  public final RelativeLayout notificationHeadsup;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final ImageView notificationIcon2;

  @NonNull
  public final LinearLayout notificationL;

  @NonNull
  public final TextView notificationLContext;

  @NonNull
  public final ImageView notificationLIcon;

  /**
   * Bound to R.id.getui_notification_l_layout, with a lowercase l, unlike the neighbouring
   * getui_notification_L_ IDs.
   */
  @NonNull
  public final RelativeLayout notificationLLayout;

  @NonNull
  public final RelativeLayout notificationLLine1;

  @NonNull
  public final LinearLayout notificationLLine2;

  @NonNull
  public final LinearLayout notificationLLine3;

  @NonNull
  public final ImageView notificationLRightIcon;

  @NonNull
  public final TextView notificationLTime;

  @NonNull
  public final LinearLayout notificationStyle1;

  @NonNull
  public final TextView notificationStyle1Content;

  @NonNull
  public final TextView notificationStyle1Title;

  @NonNull
  public final LinearLayout notificationStyle2;

  /**
   * Bound to R.id.getui_notification__style2_title, which has a double underscore that the field
   * name hides; search the layout for that exact ID when editing it.
   */
  @NonNull
  public final TextView notificationStyle2Title;

  @NonNull
  public final LinearLayout notificationStyle3;

  @NonNull
  public final TextView notificationStyle3Content;

  @NonNull
  public final LinearLayout notificationStyle4;

  @NonNull
  public final TextView notificationTitleL;

  /**
   * Looked up under R.id.getui_root_view and named innerRootView so it does not clash with the
   * private rootView field. findViewById also checks the view it is called on, so if the root
   * itself carries that ID, both fields refer to the same object.
   */
  @NonNull
  public final RelativeLayout innerRootView;

  @NonNull
  public final TextView timeHeadsup;

  @NonNull
  public final TextView titleHeadsup;

  /**
   * Private so that bind is the only way to build an instance. Many parameters share a type, so
   * their order must match the call in bind exactly: swapping two TextView arguments still
   * compiles but wires each field to the wrong view.
   */
  private GetuiNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bigBigtextDefaultView, @NonNull ImageView bigBigviewDefaultView,
      @NonNull RelativeLayout bigDefaultContent, @NonNull RelativeLayout bigDefaultView,
      @NonNull ImageView bigImageViewHeadsup, @NonNull ImageView bigImageViewHeadsup2,
      @NonNull LinearLayout bigNotification, @NonNull TextView bigNotificationContent,
      @NonNull TextView bigNotificationDate, @NonNull ImageView bigNotificationIcon,
      @NonNull ImageView bigNotificationIcon2, @NonNull TextView bigNotificationTitle,
      @NonNull TextView bigNotificationTitleCenter, @NonNull TextView bigTextHeadsup,
      @NonNull ImageView bigviewBanner, @NonNull ImageView bigviewExpanded,
      @NonNull ImageView headsupBanner, @NonNull ImageView iconHeadsup,
      @NonNull TextView messageHeadsup, @NonNull ImageView notificationBg,
      @NonNull TextView notificationDate, @NonNull TextView notificationDownloadContent,
      @NonNull TextView notificationDownloadContentL, @NonNull TextView notificationDownloadInfoL,
      @NonNull LinearLayout notificationDownloadL,
      @NonNull ProgressBar notificationDownloadProgressBarL,
      @NonNull ProgressBar notificationDownloadProgressbar,
      @NonNull TextView notificationDownloadTitleL, @NonNull RelativeLayout notificationHeadsup,
      @NonNull ImageView notificationIcon, @NonNull ImageView notificationIcon2,
      @NonNull LinearLayout notificationL, @NonNull TextView notificationLContext,
      @NonNull ImageView notificationLIcon, @NonNull RelativeLayout notificationLLayout,
      @NonNull RelativeLayout notificationLLine1, @NonNull LinearLayout notificationLLine2,
      @NonNull LinearLayout notificationLLine3, @NonNull ImageView notificationLRightIcon,
      @NonNull TextView notificationLTime, @NonNull LinearLayout notificationStyle1,
      @NonNull TextView notificationStyle1Content, @NonNull TextView notificationStyle1Title,
      @NonNull LinearLayout notificationStyle2, @NonNull TextView notificationStyle2Title,
      @NonNull LinearLayout notificationStyle3, @NonNull TextView notificationStyle3Content,
      @NonNull LinearLayout notificationStyle4, @NonNull TextView notificationTitleL,
      @NonNull RelativeLayout innerRootView, @NonNull TextView timeHeadsup,
      @NonNull TextView titleHeadsup) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on the lookups bind
    // performs before calling this constructor.
    this.rootView = rootView;
    this.bigBigtextDefaultView = bigBigtextDefaultView;
    this.bigBigviewDefaultView = bigBigviewDefaultView;
    this.bigDefaultContent = bigDefaultContent;
    this.bigDefaultView = bigDefaultView;
    this.bigImageViewHeadsup = bigImageViewHeadsup;
    this.bigImageViewHeadsup2 = bigImageViewHeadsup2;
    this.bigNotification = bigNotification;
    this.bigNotificationContent = bigNotificationContent;
    this.bigNotificationDate = bigNotificationDate;
    this.bigNotificationIcon = bigNotificationIcon;
    this.bigNotificationIcon2 = bigNotificationIcon2;
    this.bigNotificationTitle = bigNotificationTitle;
    this.bigNotificationTitleCenter = bigNotificationTitleCenter;
    this.bigTextHeadsup = bigTextHeadsup;
    this.bigviewBanner = bigviewBanner;
    this.bigviewExpanded = bigviewExpanded;
    this.headsupBanner = headsupBanner;
    this.iconHeadsup = iconHeadsup;
    this.messageHeadsup = messageHeadsup;
    this.notificationBg = notificationBg;
    this.notificationDate = notificationDate;
    this.notificationDownloadContent = notificationDownloadContent;
    this.notificationDownloadContentL = notificationDownloadContentL;
    this.notificationDownloadInfoL = notificationDownloadInfoL;
    this.notificationDownloadL = notificationDownloadL;
    this.notificationDownloadProgressBarL = notificationDownloadProgressBarL;
    this.notificationDownloadProgressbar = notificationDownloadProgressbar;
    this.notificationDownloadTitleL = notificationDownloadTitleL;
    this.notificationHeadsup = notificationHeadsup;
    this.notificationIcon = notificationIcon;
    this.notificationIcon2 = notificationIcon2;
    this.notificationL = notificationL;
    this.notificationLContext = notificationLContext;
    this.notificationLIcon = notificationLIcon;
    this.notificationLLayout = notificationLLayout;
    this.notificationLLine1 = notificationLLine1;
    this.notificationLLine2 = notificationLLine2;
    this.notificationLLine3 = notificationLLine3;
    this.notificationLRightIcon = notificationLRightIcon;
    this.notificationLTime = notificationLTime;
    this.notificationStyle1 = notificationStyle1;
    this.notificationStyle1Content = notificationStyle1Content;
    this.notificationStyle1Title = notificationStyle1Title;
    this.notificationStyle2 = notificationStyle2;
    this.notificationStyle2Title = notificationStyle2Title;
    this.notificationStyle3 = notificationStyle3;
    this.notificationStyle3Content = notificationStyle3Content;
    this.notificationStyle4 = notificationStyle4;
    this.notificationTitleL = notificationTitleL;
    this.innerRootView = innerRootView;
    this.timeHeadsup = timeHeadsup;
    this.titleHeadsup = titleHeadsup;
  }

  /**
   * Returns the same object on every call, the view that was inflated or passed to bind; this is
   * the view to add to a container, since every other field lies inside it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout parameters on the XML root are not
   * resolved against any container; the caller gets a detached tree and must add getRoot somewhere
   * itself.
   */
  @NonNull
  public static GetuiNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called on it
   * directly; when it is false, parent may be null and is used only by the inflater.
   */
  @NonNull
  public static GetuiNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching: with true, LayoutInflater.inflate
    // returns the parent rather than the new root, and bind would then cast and search the parent
    // instead of the layout. Passing parent still lets the inflater build layout parameters for
    // the root that suit that parent.
    View root = inflater.inflate(R.layout.getui_notification, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root pointing at the layout's own root view while
      // still adding it under parent with the parameters built above.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout and which contains all 52 IDs, not only one
   * made by inflate, so it can wrap a view inflated elsewhere. It only finds views and never
   * creates them, and it throws rather than return a partly filled binding.
   */
  @NonNull
  public static GetuiNotificationBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the name of the first missing view.
    String missingId;
    // The local view variables are declared inside this block, so they are in scope for the
    // constructor call, while the throw after the block sees only missingId; control reaches the
    // return only when every check passed.
    missingId: {
      // These strings are camel-cased resource ID names, not field names: this one reads
      // getuiBigBigtextDefaultView while the field is bigBigtextDefaultView, so an error message
      // points at the layout entry.
      missingId = "getuiBigBigtextDefaultView";
      TextView bigBigtextDefaultView = rootView.findViewById(R.id.getui_big_bigtext_defaultView);
      if (bigBigtextDefaultView == null) {
        break missingId;
      }

      missingId = "getuiBigBigviewDefaultView";
      ImageView bigBigviewDefaultView = rootView.findViewById(R.id.getui_big_bigview_defaultView);
      if (bigBigviewDefaultView == null) {
        break missingId;
      }

      missingId = "getuiBigDefaultContent";
      // Checks run in a fixed order and stop at the first failure. If the first two views are
      // present but getui_big_default_Content is absent, the method throws with the message
      // Missing required view with ID: getuiBigDefaultContent and looks up none of the later IDs,
      // so a layout missing several views reports only the earliest in this sequence.
      RelativeLayout bigDefaultContent = rootView.findViewById(R.id.getui_big_default_Content);
      if (bigDefaultContent == null) {
        break missingId;
      }

      missingId = "getuiBigDefaultView";
      RelativeLayout bigDefaultView = rootView.findViewById(R.id.getui_big_defaultView);
      if (bigDefaultView == null) {
        break missingId;
      }

      missingId = "getuiBigImageViewHeadsup";
      ImageView bigImageViewHeadsup = rootView.findViewById(R.id.getui_big_imageView_headsup);
      if (bigImageViewHeadsup == null) {
        break missingId;
      }

      missingId = "getuiBigImageViewHeadsup2";
      ImageView bigImageViewHeadsup2 = rootView.findViewById(R.id.getui_big_imageView_headsup2);
      if (bigImageViewHeadsup2 == null) {
        break missingId;
      }

      missingId = "getuiBigNotification";
      LinearLayout bigNotification = rootView.findViewById(R.id.getui_big_notification);
      if (bigNotification == null) {
        break missingId;
      }

      missingId = "getuiBigNotificationContent";
      TextView bigNotificationContent = rootView.findViewById(R.id.getui_big_notification_content);
      if (bigNotificationContent == null) {
        break missingId;
      }

      missingId = "getuiBigNotificationDate";
      TextView bigNotificationDate = rootView.findViewById(R.id.getui_big_notification_date);
      if (bigNotificationDate == null) {
        break missingId;
      }

      missingId = "getuiBigNotificationIcon";
      ImageView bigNotificationIcon = rootView.findViewById(R.id.getui_big_notification_icon);
      if (bigNotificationIcon == null) {
        break missingId;
      }

      missingId = "getuiBigNotificationIcon2";
      ImageView bigNotificationIcon2 = rootView.findViewById(R.id.getui_big_notification_icon2);
      if (bigNotificationIcon2 == null) {
        break missingId;
      }

      missingId = "getuiBigNotificationTitle";
      TextView bigNotificationTitle = rootView.findViewById(R.id.getui_big_notification_title);
      if (bigNotificationTitle == null) {
        break missingId;
      }

      missingId = "getuiBigNotificationTitleCenter";
      TextView bigNotificationTitleCenter = rootView.findViewById(R.id.getui_big_notification_title_center);
      if (bigNotificationTitleCenter == null) {
        break missingId;
      }

      missingId = "getuiBigTextHeadsup";
      TextView bigTextHeadsup = rootView.findViewById(R.id.getui_big_text_headsup);
      if (bigTextHeadsup == null) {
        break missingId;
      }

      missingId = "getuiBigviewBanner";
      ImageView bigviewBanner = rootView.findViewById(R.id.getui_bigview_banner);
      if (bigviewBanner == null) {
        break missingId;
      }

      missingId = "getuiBigviewExpanded";
      ImageView bigviewExpanded = rootView.findViewById(R.id.getui_bigview_expanded);
      if (bigviewExpanded == null) {
        break missingId;
      }

      missingId = "getuiHeadsupBanner";
      ImageView headsupBanner = rootView.findViewById(R.id.getui_headsup_banner);
      if (headsupBanner == null) {
        break missingId;
      }

      missingId = "getuiIconHeadsup";
      ImageView iconHeadsup = rootView.findViewById(R.id.getui_icon_headsup);
      if (iconHeadsup == null) {
        break missingId;
      }

      missingId = "getuiMessageHeadsup";
      TextView messageHeadsup = rootView.findViewById(R.id.getui_message_headsup);
      if (messageHeadsup == null) {
        break missingId;
      }

      missingId = "getuiNotificationBg";
      ImageView notificationBg = rootView.findViewById(R.id.getui_notification_bg);
      if (notificationBg == null) {
        break missingId;
      }

      missingId = "getuiNotificationDate";
      TextView notificationDate = rootView.findViewById(R.id.getui_notification_date);
      if (notificationDate == null) {
        break missingId;
      }

      missingId = "getuiNotificationDownloadContent";
      TextView notificationDownloadContent = rootView.findViewById(R.id.getui_notification_download_content);
      if (notificationDownloadContent == null) {
        break missingId;
      }

      missingId = "getuiNotificationDownloadContentL";
      TextView notificationDownloadContentL = rootView.findViewById(R.id.getui_notification_download_content_L);
      if (notificationDownloadContentL == null) {
        break missingId;
      }

      missingId = "getuiNotificationDownloadInfoL";
      TextView notificationDownloadInfoL = rootView.findViewById(R.id.getui_notification_download_info_L);
      if (notificationDownloadInfoL == null) {
        break missingId;
      }

      missingId = "getuiNotificationDownloadL";
      LinearLayout notificationDownloadL = rootView.findViewById(R.id.getui_notification_download_L);
      if (notificationDownloadL == null) {
        break missingId;
      }

      missingId = "getuiNotificationDownloadProgressBarL";
      // Each of the two progress bar IDs has its own null check and its own missingId string, so
      // the error message says which of the two is absent.
      ProgressBar notificationDownloadProgressBarL = rootView.findViewById(R.id.getui_notification_download_progressBar_L);
      if (notificationDownloadProgressBarL == null) {
        break missingId;
      }

      missingId = "getuiNotificationDownloadProgressbar";
      ProgressBar notificationDownloadProgressbar = rootView.findViewById(R.id.getui_notification_download_progressbar);
      if (notificationDownloadProgressbar == null) {
        break missingId;
      }

      missingId = "getuiNotificationDownloadTitleL";
      TextView notificationDownloadTitleL = rootView.findViewById(R.id.getui_notification_download_title_L);
      if (notificationDownloadTitleL == null) {
        break missingId;
      }

      missingId = "getuiNotificationHeadsup";
      RelativeLayout notificationHeadsup = rootView.findViewById(R.id.getui_notification_headsup);
      if (notificationHeadsup == null) {
        break missingId;
      }

      missingId = "getuiNotificationIcon";
      ImageView notificationIcon = rootView.findViewById(R.id.getui_notification_icon);
      if (notificationIcon == null) {
        break missingId;
      }

      missingId = "getuiNotificationIcon2";
      ImageView notificationIcon2 = rootView.findViewById(R.id.getui_notification_icon2);
      if (notificationIcon2 == null) {
        break missingId;
      }

      missingId = "getuiNotificationL";
      LinearLayout notificationL = rootView.findViewById(R.id.getui_notification_L);
      if (notificationL == null) {
        break missingId;
      }

      missingId = "getuiNotificationLContext";
      TextView notificationLContext = rootView.findViewById(R.id.getui_notification_L_context);
      if (notificationLContext == null) {
        break missingId;
      }

      missingId = "getuiNotificationLIcon";
      ImageView notificationLIcon = rootView.findViewById(R.id.getui_notification_L_icon);
      if (notificationLIcon == null) {
        break missingId;
      }

      missingId = "getuiNotificationLLayout";
      // The ID has a lowercase l, but the missingId string shows an uppercase L, so search the
      // layout for getui_notification_l_layout rather than for the message text.
      RelativeLayout notificationLLayout = rootView.findViewById(R.id.getui_notification_l_layout);
      if (notificationLLayout == null) {
        break missingId;
      }

      missingId = "getuiNotificationLLine1";
      RelativeLayout notificationLLine1 = rootView.findViewById(R.id.getui_notification_L_line1);
      if (notificationLLine1 == null) {
        break missingId;
      }

      missingId = "getuiNotificationLLine2";
      LinearLayout notificationLLine2 = rootView.findViewById(R.id.getui_notification_L_line2);
      if (notificationLLine2 == null) {
        break missingId;
      }

      missingId = "getuiNotificationLLine3";
      LinearLayout notificationLLine3 = rootView.findViewById(R.id.getui_notification_L_line3);
      if (notificationLLine3 == null) {
        break missingId;
      }

      missingId = "getuiNotificationLRightIcon";
      ImageView notificationLRightIcon = rootView.findViewById(R.id.getui_notification_L_right_icon);
      if (notificationLRightIcon == null) {
        break missingId;
      }

      missingId = "getuiNotificationLTime";
      TextView notificationLTime = rootView.findViewById(R.id.getui_notification_L_time);
      if (notificationLTime == null) {
        break missingId;
      }

      missingId = "getuiNotificationStyle1";
      LinearLayout notificationStyle1 = rootView.findViewById(R.id.getui_notification_style1);
      if (notificationStyle1 == null) {
        break missingId;
      }

      missingId = "getuiNotificationStyle1Content";
      TextView notificationStyle1Content = rootView.findViewById(R.id.getui_notification_style1_content);
      if (notificationStyle1Content == null) {
        break missingId;
      }

      missingId = "getuiNotificationStyle1Title";
      TextView notificationStyle1Title = rootView.findViewById(R.id.getui_notification_style1_title);
      if (notificationStyle1Title == null) {
        break missingId;
      }

      missingId = "getuiNotificationStyle2";
      LinearLayout notificationStyle2 = rootView.findViewById(R.id.getui_notification_style2);
      if (notificationStyle2 == null) {
        break missingId;
      }

      missingId = "getuiNotificationStyle2Title";
      // The ID contains a double underscore, notification__style2, which the missingId string
      // getuiNotificationStyle2Title does not show; search for the exact resource name when this
      // error appears.
      TextView notificationStyle2Title = rootView.findViewById(R.id.getui_notification__style2_title);
      if (notificationStyle2Title == null) {
        break missingId;
      }

      missingId = "getuiNotificationStyle3";
      LinearLayout notificationStyle3 = rootView.findViewById(R.id.getui_notification_style3);
      if (notificationStyle3 == null) {
        break missingId;
      }

      missingId = "getuiNotificationStyle3Content";
      TextView notificationStyle3Content = rootView.findViewById(R.id.getui_notification_style3_content);
      if (notificationStyle3Content == null) {
        break missingId;
      }

      missingId = "getuiNotificationStyle4";
      LinearLayout notificationStyle4 = rootView.findViewById(R.id.getui_notification_style4);
      if (notificationStyle4 == null) {
        break missingId;
      }

      missingId = "getuiNotificationTitleL";
      TextView notificationTitleL = rootView.findViewById(R.id.getui_notification_title_L);
      if (notificationTitleL == null) {
        break missingId;
      }

      missingId = "getuiRootView";
      // findViewById also matches the view it is called on, so this lookup succeeds even when
      // getui_root_view is the ID of rootView itself rather than of a child.
      RelativeLayout innerRootView = rootView.findViewById(R.id.getui_root_view);
      if (innerRootView == null) {
        break missingId;
      }

      missingId = "getuiTimeHeadsup";
      TextView timeHeadsup = rootView.findViewById(R.id.getui_time_headsup);
      if (timeHeadsup == null) {
        break missingId;
      }

      missingId = "getuiTitleHeadsup";
      TextView titleHeadsup = rootView.findViewById(R.id.getui_title_headsup);
      if (titleHeadsup == null) {
        break missingId;
      }

      // Reached only when all 52 lookups returned non-null. The cast assumes the tree's root is a
      // RelativeLayout; any other root type throws ClassCastException here, after every lookup has
      // already succeeded.
      return new GetuiNotificationBinding((RelativeLayout) rootView, bigBigtextDefaultView,
          bigBigviewDefaultView, bigDefaultContent, bigDefaultView, bigImageViewHeadsup,
          bigImageViewHeadsup2, bigNotification, bigNotificationContent, bigNotificationDate,
          bigNotificationIcon, bigNotificationIcon2, bigNotificationTitle,
          bigNotificationTitleCenter, bigTextHeadsup, bigviewBanner, bigviewExpanded, headsupBanner,
          iconHeadsup, messageHeadsup, notificationBg, notificationDate, notificationDownloadContent,
          notificationDownloadContentL, notificationDownloadInfoL, notificationDownloadL,
          notificationDownloadProgressBarL, notificationDownloadProgressbar,
          notificationDownloadTitleL, notificationHeadsup, notificationIcon, notificationIcon2,
          notificationL, notificationLContext, notificationLIcon, notificationLLayout,
          notificationLLine1, notificationLLine2, notificationLLine3, notificationLRightIcon,
          notificationLTime, notificationStyle1, notificationStyle1Content, notificationStyle1Title,
          notificationStyle2, notificationStyle2Title, notificationStyle3, notificationStyle3Content,
          notificationStyle4, notificationTitleL, innerRootView, timeHeadsup, titleHeadsup);
    }
    // Reached only through a break, so missingId holds the name assigned just before the failed
    // lookup; for example, a tree lacking only the last ID yields Missing required view with ID:
    // getuiTitleHeadsup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
