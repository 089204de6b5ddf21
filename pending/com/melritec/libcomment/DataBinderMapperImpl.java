/*
 * Maps the 168 layout resource ids listed here to their ViewDataBinding classes, and maps
 * root-view tag strings back to layout ids. A request enters getDataBinder with an R.layout id.
 * INTERNAL_LAYOUT_ID_LOOKUP turns that id into a local number from 1 to 168, and the root view
 * must carry a tag. The number then selects one of four range methods of up to 50 cases each,
 * which check the tag against the expected string and construct the binding. Layouts whose
 * bindings take several roots are also served by the View[] overload. All tables are filled once
 * during static initialization and only read afterwards.
 */
package com.melritec.libcomment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melritec.libcomment.databinding.AccountItemListNotificationCommunityOptionBindingImpl;
import com.melritec.libcomment.databinding.ActBarCodeLoginAuthBindingImpl;
import com.melritec.libcomment.databinding.ActContainerHashtagListBindingImpl;
import com.melritec.libcomment.databinding.ActContainerHashtagSearchBindingImpl;
import com.melritec.libcomment.databinding.ActDraftRichBindingImpl;
import com.melritec.libcomment.databinding.ActFollowUserBindingImpl;
import com.melritec.libcomment.databinding.ActFollowUserListBindingImpl;
import com.melritec.libcomment.databinding.ActLongArticleAllRewardUserBindingImpl;
import com.melritec.libcomment.databinding.ActProfilePersonaBindingImpl;
import com.melritec.libcomment.databinding.ActTopicArticleNewDetailBindingImpl;
import com.melritec.libcomment.databinding.ActTopicStockDetailBindingImpl;
import com.melritec.libcomment.databinding.ActUserSearchBindingImpl;
import com.melritec.libcomment.databinding.ActivityContainerAccountBindingImpl;
import com.melritec.libcomment.databinding.ActivityContainerHashtagBindingImpl;
import com.melritec.libcomment.databinding.ActivityContainerSolicitArticleBindingImpl;
import com.melritec.libcomment.databinding.ActivityProfileBindingImpl;
import com.melritec.libcomment.databinding.ActivityProfileSearchBindingImpl;
import com.melritec.libcomment.databinding.ActivityRichEditBindingImpl;
import com.melritec.libcomment.databinding.ActivityTopicCollectionBindingImpl;
import com.melritec.libcomment.databinding.ActivityTopicCollectionListBindingImpl;
import com.melritec.libcomment.databinding.CardNewsStockDialogParentBindingImpl;
import com.melritec.libcomment.databinding.ComentTopicArtilceNewTabBindingImpl;
import com.melritec.libcomment.databinding.CommentActivityProfileMedalBindingImpl;
import com.melritec.libcomment.databinding.CommentActivityShareListDetailBindingImpl;
import com.melritec.libcomment.databinding.CommentActivityShareListFollowersBindingImpl;
import com.melritec.libcomment.databinding.CommentActivityShareListSettingBindingImpl;
import com.melritec.libcomment.databinding.CommentActivityStockFinancialDataChooseBindingImpl;
import com.melritec.libcomment.databinding.CommentBadgeSwitchRankAccountDialogBindingImpl;
import com.melritec.libcomment.databinding.CommentChatWikiLoadErrorBindingImpl;
import com.melritec.libcomment.databinding.CommentContainerEventExpandViewBindingImpl;
import com.melritec.libcomment.databinding.CommentContainerEventItemViewBindingImpl;
import com.melritec.libcomment.databinding.CommentDialogChartGptAnswerBindingImpl;
import com.melritec.libcomment.databinding.CommentDialogChartGptAnswerRelativeBindingImpl;
import com.melritec.libcomment.databinding.CommentDialogChartGptBindingImpl;
import com.melritec.libcomment.databinding.CommentDialogChartGptQuestionBindingImpl;
import com.melritec.libcomment.databinding.CommentDialogChartGptTemplateBindingImpl;
import com.melritec.libcomment.databinding.CommentDialogChartGptWaitingBindingImpl;
import com.melritec.libcomment.databinding.CommentDialogChatGptWebBindingImpl;
import com.melritec.libcomment.databinding.CommentDialogChatgptInvitecodeBindingImpl;
import com.melritec.libcomment.databinding.CommentDialogFoldListBindingImpl;
import com.melritec.libcomment.databinding.CommentDialogProfileBadgeShareBindingImpl;
import com.melritec.libcomment.databinding.CommentDolphinPostItemViewBindingImpl;
import com.melritec.libcomment.databinding.CommentDolphinTagViewBindingImpl;
import com.melritec.libcomment.databinding.CommentFoldButtonViewBindingImpl;
import com.melritec.libcomment.databinding.CommentFoldListDialogItemBindingImpl;
import com.melritec.libcomment.databinding.CommentFoldTipViewBindingImpl;
import com.melritec.libcomment.databinding.CommentFollowUserListBindingImpl;
import com.melritec.libcomment.databinding.CommentFragmentLikeUsersBindingImpl;
import com.melritec.libcomment.databinding.CommentFragmentShareListDetailCommentBindingImpl;
import com.melritec.libcomment.databinding.CommentFragmentShareListDetailLogBindingImpl;
import com.melritec.libcomment.databinding.CommentFragmentShareListDetailStockBindingImpl;
import com.melritec.libcomment.databinding.CommentHotEventBoxBottomViewBindingImpl;
import com.melritec.libcomment.databinding.CommentHotEventBoxHeaderViewBindingImpl;
import com.melritec.libcomment.databinding.CommentItemBadgeRowViewBindingImpl;
import com.melritec.libcomment.databinding.CommentItemProfileMyBadgesBindingImpl;
import com.melritec.libcomment.databinding.CommentItemProfileWearBadgesBindingImpl;
import com.melritec.libcomment.databinding.CommentListBottomLongportPlaceViewBindingImpl;
import com.melritec.libcomment.databinding.CommentListBottomPlaceViewBindingImpl;
import com.melritec.libcomment.databinding.CommentMasterSpeakerFollowViewBindingImpl;
import com.melritec.libcomment.databinding.CommentPinnedArticleHeaderViewBindingImpl;
import com.melritec.libcomment.databinding.CommentPinnedArticleItemViewBindingImpl;
import com.melritec.libcomment.databinding.CommentPortaiSummaryPopBindingImpl;
import com.melritec.libcomment.databinding.CommentProfileBadgeDialogBindingImpl;
import com.melritec.libcomment.databinding.CommentProfileBadgeDialogContentNormalBindingImpl;
import com.melritec.libcomment.databinding.CommentProfileBadgeNewDialogBindingImpl;
import com.melritec.libcomment.databinding.CommentProfileFollowRecommendItemViewBindingImpl;
import com.melritec.libcomment.databinding.CommentProfileMedalSettingBindingImpl;
import com.melritec.libcomment.databinding.CommentProfilePraiseAndCollectBindingImpl;
import com.melritec.libcomment.databinding.CommentProfileRecommendUserDividerBindingImpl;
import com.melritec.libcomment.databinding.CommentProfileStockItemBindingImpl;
import com.melritec.libcomment.databinding.CommentProfileStockTagItemViewBindingImpl;
import com.melritec.libcomment.databinding.CommentProfileStocksPopwindowBindingImpl;
import com.melritec.libcomment.databinding.CommentProfileTagItemViewBindingImpl;
import com.melritec.libcomment.databinding.CommentProfileWearBadgeItemViewBindingImpl;
import com.melritec.libcomment.databinding.CommentStockCommentatorDialogBindingImpl;
import com.melritec.libcomment.databinding.CommentStockCommentatorItemBindingImpl;
import com.melritec.libcomment.databinding.CommentStockCommentatorViewBindingImpl;
import com.melritec.libcomment.databinding.CommentStockDeclareRateActivityJoinBindingImpl;
import com.melritec.libcomment.databinding.CommentStockDeclareRateActivityNoJoinBindingImpl;
import com.melritec.libcomment.databinding.CommentStockDeclareRateActivityResultJoinBindingImpl;
import com.melritec.libcomment.databinding.CommentStockDeclareRateActivityResultNojoinBindingImpl;
import com.melritec.libcomment.databinding.CommentStockMasterItemViewBindingImpl;
import com.melritec.libcomment.databinding.CommentStockMasterViewBindingImpl;
import com.melritec.libcomment.databinding.CommentStockPostsUserAvatarBindingImpl;
import com.melritec.libcomment.databinding.CommentStockTopicUserAvatarBindingImpl;
import com.melritec.libcomment.databinding.CommentSwitchRankAccountItemBindingImpl;
import com.melritec.libcomment.databinding.CommentTopicArticleSmartRefreshBindingImpl;
import com.melritec.libcomment.databinding.CommentTopicArtilceFilterChooseBindingImpl;
import com.melritec.libcomment.databinding.CommentTopicAttachmentsBindingImpl;
import com.melritec.libcomment.databinding.CommentTopicShareHeadLongportViewBindingImpl;
import com.melritec.libcomment.databinding.CommentTopicStockDetailFragmentBindingImpl;
import com.melritec.libcomment.databinding.CommentTopicStockDetailUsersActivityBindingImpl;
import com.melritec.libcomment.databinding.CommentTopicStockUserStocksActivityBindingImpl;
import com.melritec.libcomment.databinding.CommentTopicTrendFilterChooseBindingImpl;
import com.melritec.libcomment.databinding.CommentViewHistoryActivityBindingImpl;
import com.melritec.libcomment.databinding.CommentViewHotEventContainerBindingImpl;
import com.melritec.libcomment.databinding.CommonItemShareIpoSubscriptionBindingImpl;
import com.melritec.libcomment.databinding.CommonItemShareIpoSubscriptionIngBindingImpl;
import com.melritec.libcomment.databinding.CommonItemShareIpoSubscriptionSuccessBindingImpl;
import com.melritec.libcomment.databinding.DialogShareCardIpoBindingImpl;
import com.melritec.libcomment.databinding.DialogShareCardProfileBindingImpl;
import com.melritec.libcomment.databinding.DialogShareCardThirdBindingImpl;
import com.melritec.libcomment.databinding.DialogShareCardTrendBindingImpl;
import com.melritec.libcomment.databinding.FragCommonAccountListBindingImpl;
import com.melritec.libcomment.databinding.FragCommonArticleListBindingImpl;
import com.melritec.libcomment.databinding.FragCommonCommentListBindingImpl;
import com.melritec.libcomment.databinding.FragCommonContainerListBindingImpl;
import com.melritec.libcomment.databinding.FragCommonContainerSolicitArticleListBindingImpl;
import com.melritec.libcomment.databinding.FragCommonStockViewBindingImpl;
import com.melritec.libcomment.databinding.FragContainerHashTagFindListBindingImpl;
import com.melritec.libcomment.databinding.FragContainerHashTagMyListBindingImpl;
import com.melritec.libcomment.databinding.FragProfileActivityBindingImpl;
import com.melritec.libcomment.databinding.FragProfileCourseBindingImpl;
import com.melritec.libcomment.databinding.FragStockChoosePositionListBindingImpl;
import com.melritec.libcomment.databinding.FragStockCurrentPositionBindingImpl;
import com.melritec.libcomment.databinding.FragStockPositionBindingImpl;
import com.melritec.libcomment.databinding.FragStockPositionListBindingImpl;
import com.melritec.libcomment.databinding.FragTopicArticleNewDetailBindingImpl;
import com.melritec.libcomment.databinding.FragTopicArticleNewDetailTopHeaderBindingImpl;
import com.melritec.libcomment.databinding.FragTopicConceptCommentBindingImpl;
import com.melritec.libcomment.databinding.FragTopicStockArticleBindingImpl;
import com.melritec.libcomment.databinding.FragTopicStockArticleTabBindingImpl;
import com.melritec.libcomment.databinding.FragTopicStockCommentBindingImpl;
import com.melritec.libcomment.databinding.FragTopicStockDeepBindingImpl;
import com.melritec.libcomment.databinding.FragmentChooseDepthDataWebviewBindingImpl;
import com.melritec.libcomment.databinding.FragmentProfileLiveListBindingImpl;
import com.melritec.libcomment.databinding.FragmentProfileSearchArticlesBindingImpl;
import com.melritec.libcomment.databinding.FragmentProfileShareListBindingImpl;
import com.melritec.libcomment.databinding.FrgCircleListBindingImpl;
import com.melritec.libcomment.databinding.FrgFollowUserListBindingImpl;
import com.melritec.libcomment.databinding.FrgTopicStockViewBindingImpl;
import com.melritec.libcomment.databinding.ItemChooseMineStockPositionBindingImpl;
import com.melritec.libcomment.databinding.ItemContainerTargetStockBindingImpl;
import com.melritec.libcomment.databinding.ItemDraftRichBindingImpl;
import com.melritec.libcomment.databinding.ItemEditToolBindingImpl;
import com.melritec.libcomment.databinding.ItemMineStockPositionBindingImpl;
import com.melritec.libcomment.databinding.ItemShareMineStockPositionBindingImpl;
import com.melritec.libcomment.databinding.ItemStockChooseLatestBindingImpl;
import com.melritec.libcomment.databinding.ItemTopicStockMiniAvatarBindingImpl;
import com.melritec.libcomment.databinding.ItemTopicVoteActionBindingImpl;
import com.melritec.libcomment.databinding.ItemViewTopicSourceTailBindingImpl;
import com.melritec.libcomment.databinding.LongEditBarBindingImpl;
import com.melritec.libcomment.databinding.MarketActivityAllHotStockGroupBindingImpl;
import com.melritec.libcomment.databinding.MarketActivityLbStockGroupBindingImpl;
import com.melritec.libcomment.databinding.MarketItemHotStockGroupBindingImpl;
import com.melritec.libcomment.databinding.ModuleCommentMultiPositionPageBindingImpl;
import com.melritec.libcomment.databinding.ModuleCommentPositionPageBindingImpl;
import com.melritec.libcomment.databinding.ModuleCommentSinglePositionPageBindingImpl;
import com.melritec.libcomment.databinding.NewsFragmentDynamicNewsSub7x24BindingImpl;
import com.melritec.libcomment.databinding.NewsFragmentDynamicNewsSubHotRankBindingImpl;
import com.melritec.libcomment.databinding.RichEditKeyBoardBindingImpl;
import com.melritec.libcomment.databinding.ViewCommentDetailListHeaderBindingImpl;
import com.melritec.libcomment.databinding.ViewContainerIndustrialChainBindingImpl;
import com.melritec.libcomment.databinding.ViewContainerShareListBindingImpl;
import com.melritec.libcomment.databinding.ViewDraggableSimpleImageBindingImpl;
import com.melritec.libcomment.databinding.ViewEssayArticleBindingImpl;
import com.melritec.libcomment.databinding.ViewFollowUserHeaderBindingImpl;
import com.melritec.libcomment.databinding.ViewFollowedUserContainerBindingImpl;
import com.melritec.libcomment.databinding.ViewFollowedUserItemBindingImpl;
import com.melritec.libcomment.databinding.ViewProfileLiveItemBindingImpl;
import com.melritec.libcomment.databinding.ViewShareCardProfileBindingImpl;
import com.melritec.libcomment.databinding.ViewTopicCopyrightNoteBindingImpl;
import com.melritec.libcomment.databinding.ViewTopicItemStockTrendBindingImpl;
import com.melritec.libcomment.databinding.ViewTopicStockKLineBindingImpl;
import com.melritec.libcomment.databinding.ViewTopicStockKlineConditionWindowBindingImpl;
import com.melritec.libcomment.databinding.ViewTopicVoteActionBindingImpl;
import com.melritec.libcomment.databinding.ViewTopicVoteBindingImpl;
import com.melritec.libcomment.databinding.VitemTopicStockTalentViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in up to five places that must stay in step: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the range method chosen by (constant - 1) / 50, a tag entry
 * in LayoutTagLookup, and, for bindings built from a View array, a case in the View[]
 * getDataBinder. Leaving one of them out makes that layout resolve to null, to 0 or to an
 * exception, depending on which table lacks it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats any value not above 0 as unknown. A layout numbered 0 could never be
   * reached. Number 1 falls in the first range, since (1 - 1) / 50 = 0, so
   * internalGetViewDataBinding0 serves it.
   */
  private static final int LAYOUT_ACCOUNTITEMLISTNOTIFICATIONCOMMUNITYOPTION = 1;

  private static final int LAYOUT_ACTBARCODELOGINAUTH = 2;

  /**
   * The numbers rise by exactly 1 from each constant to the next, so the bucket formula in
   * getDataBinder puts exactly 50 of them in each of the first three range methods. Inserting a
   * new layout in the middle would shift every later value by one and push the last case of each
   * full range into the next method.
   */
  private static final int LAYOUT_ACTCONTAINERHASHTAGLIST = 3;

  private static final int LAYOUT_ACTCONTAINERHASHTAGSEARCH = 4;

  private static final int LAYOUT_ACTDRAFTRICH = 5;

  private static final int LAYOUT_ACTFOLLOWUSER = 6;

  private static final int LAYOUT_ACTFOLLOWUSERLIST = 7;

  private static final int LAYOUT_ACTLONGARTICLEALLREWARDUSER = 8;

  private static final int LAYOUT_ACTPROFILEPERSONA = 9;

  private static final int LAYOUT_ACTTOPICARTICLENEWDETAIL = 10;

  private static final int LAYOUT_ACTTOPICSTOCKDETAIL = 11;

  private static final int LAYOUT_ACTUSERSEARCH = 12;

  private static final int LAYOUT_ACTIVITYCONTAINERACCOUNT = 13;

  private static final int LAYOUT_ACTIVITYCONTAINERHASHTAG = 14;

  private static final int LAYOUT_ACTIVITYCONTAINERSOLICITARTICLE = 15;

  private static final int LAYOUT_ACTIVITYPROFILE = 16;

  private static final int LAYOUT_ACTIVITYPROFILESEARCH = 17;

  private static final int LAYOUT_ACTIVITYRICHEDIT = 18;

  private static final int LAYOUT_ACTIVITYTOPICCOLLECTION = 19;

  private static final int LAYOUT_ACTIVITYTOPICCOLLECTIONLIST = 20;

  private static final int LAYOUT_CARDNEWSSTOCKDIALOGPARENT = 21;

  private static final int LAYOUT_COMENTTOPICARTILCENEWTAB = 22;

  private static final int LAYOUT_COMMENTACTIVITYPROFILEMEDAL = 23;

  private static final int LAYOUT_COMMENTACTIVITYSHARELISTDETAIL = 24;

  private static final int LAYOUT_COMMENTACTIVITYSHARELISTFOLLOWERS = 25;

  private static final int LAYOUT_COMMENTACTIVITYSHARELISTSETTING = 26;

  private static final int LAYOUT_COMMENTACTIVITYSTOCKFINANCIALDATACHOOSE = 27;

  private static final int LAYOUT_COMMENTBADGESWITCHRANKACCOUNTDIALOG = 28;

  private static final int LAYOUT_COMMENTCHATWIKILOADERROR = 29;

  /**
   * Number 30 marks a layout whose binding is built from a View array. Single-view requests reach
   * it through internalGetViewDataBinding0, because (30 - 1) / 50 = 0, and the one root is wrapped
   * into an array there. View[] requests are matched in the multi-root getDataBinder instead.
   */
  private static final int LAYOUT_COMMENTCONTAINEREVENTEXPANDVIEW = 30;

  private static final int LAYOUT_COMMENTCONTAINEREVENTITEMVIEW = 31;

  private static final int LAYOUT_COMMENTDIALOGCHARTGPT = 32;

  private static final int LAYOUT_COMMENTDIALOGCHARTGPTANSWER = 33;

  private static final int LAYOUT_COMMENTDIALOGCHARTGPTANSWERRELATIVE = 34;

  private static final int LAYOUT_COMMENTDIALOGCHARTGPTQUESTION = 35;

  private static final int LAYOUT_COMMENTDIALOGCHARTGPTTEMPLATE = 36;

  private static final int LAYOUT_COMMENTDIALOGCHARTGPTWAITING = 37;

  private static final int LAYOUT_COMMENTDIALOGCHATGPTWEB = 38;

  private static final int LAYOUT_COMMENTDIALOGCHATGPTINVITECODE = 39;

  private static final int LAYOUT_COMMENTDIALOGFOLDLIST = 40;

  private static final int LAYOUT_COMMENTDIALOGPROFILEBADGESHARE = 41;

  /**
   * Number 42 is another array-rooted binding. Its case in internalGetViewDataBinding0 wraps the
   * single root, while the View[] overload has a matching case that passes the caller's array as
   * given.
   */
  private static final int LAYOUT_COMMENTDOLPHINPOSTITEMVIEW = 42;

  private static final int LAYOUT_COMMENTDOLPHINTAGVIEW = 43;

  /**
   * Number 44 is array-rooted. Both switches refer to this constant by name, so its value can
   * change freely as long as it stays between 1 and 50. A value above 50 would also require moving
   * its single-view case into the method that serves the new range.
   */
  private static final int LAYOUT_COMMENTFOLDBUTTONVIEW = 44;

  /**
   * Number 45 is array-rooted as well. When a request for it comes through the View[] overload,
   * only the first array element's tag is checked.
   */
  private static final int LAYOUT_COMMENTFOLDLISTDIALOGITEM = 45;

  private static final int LAYOUT_COMMENTFOLDTIPVIEW = 46;

  private static final int LAYOUT_COMMENTFOLLOWUSERLIST = 47;

  private static final int LAYOUT_COMMENTFRAGMENTLIKEUSERS = 48;

  private static final int LAYOUT_COMMENTFRAGMENTSHARELISTDETAILCOMMENT = 49;

  /**
   * Last number of the first range: (50 - 1) / 50 = 49 / 50 = 0, so it stays in
   * internalGetViewDataBinding0 even though 50 / 50 alone would give 1.
   */
  private static final int LAYOUT_COMMENTFRAGMENTSHARELISTDETAILLOG = 50;

  /**
   * First number of the second range: (51 - 1) / 50 = 1, which routes it to
   * internalGetViewDataBinding1, not to the method that holds number 50.
   */
  private static final int LAYOUT_COMMENTFRAGMENTSHARELISTDETAILSTOCK = 51;

  private static final int LAYOUT_COMMENTHOTEVENTBOXBOTTOMVIEW = 52;

  private static final int LAYOUT_COMMENTHOTEVENTBOXHEADERVIEW = 53;

  private static final int LAYOUT_COMMENTITEMBADGEROWVIEW = 54;

  /**
   * Number 55 is array-rooted and lies in the second range, since 54 / 50 = 1 in integer division.
   * Its single-view case is therefore in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_COMMENTITEMPROFILEMYBADGES = 55;

  private static final int LAYOUT_COMMENTITEMPROFILEWEARBADGES = 56;

  /**
   * Numbers 57 and 58 are an adjacent pair of array-rooted layouts, both in the second range (56 /
   * 50 and 57 / 50 are each 1). Each has a case in internalGetViewDataBinding1 and another in the
   * View[] switch.
   */
  private static final int LAYOUT_COMMENTLISTBOTTOMLONGPORTPLACEVIEW = 57;

  private static final int LAYOUT_COMMENTLISTBOTTOMPLACEVIEW = 58;

  private static final int LAYOUT_COMMENTMASTERSPEAKERFOLLOWVIEW = 59;

  /**
   * Number 60 is array-rooted; (60 - 1) / 50 = 1 keeps its single-view case in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_COMMENTPINNEDARTICLEHEADERVIEW = 60;

  private static final int LAYOUT_COMMENTPINNEDARTICLEITEMVIEW = 61;

  private static final int LAYOUT_COMMENTPORTAISUMMARYPOP = 62;

  private static final int LAYOUT_COMMENTPROFILEBADGEDIALOG = 63;

  private static final int LAYOUT_COMMENTPROFILEBADGEDIALOGCONTENTNORMAL = 64;

  private static final int LAYOUT_COMMENTPROFILEBADGENEWDIALOG = 65;

  private static final int LAYOUT_COMMENTPROFILEFOLLOWRECOMMENDITEMVIEW = 66;

  private static final int LAYOUT_COMMENTPROFILEMEDALSETTING = 67;

  private static final int LAYOUT_COMMENTPROFILEPRAISEANDCOLLECT = 68;

  private static final int LAYOUT_COMMENTPROFILERECOMMENDUSERDIVIDER = 69;

  private static final int LAYOUT_COMMENTPROFILESTOCKITEM = 70;

  private static final int LAYOUT_COMMENTPROFILESTOCKTAGITEMVIEW = 71;

  private static final int LAYOUT_COMMENTPROFILESTOCKSPOPWINDOW = 72;

  private static final int LAYOUT_COMMENTPROFILETAGITEMVIEW = 73;

  private static final int LAYOUT_COMMENTPROFILEWEARBADGEITEMVIEW = 74;

  private static final int LAYOUT_COMMENTSTOCKCOMMENTATORDIALOG = 75;

  private static final int LAYOUT_COMMENTSTOCKCOMMENTATORITEM = 76;

  /**
   * Number 77 is array-rooted. It is one of the second-range layouts that the View[] overload
   * accepts, along with 55, 57, 58, 60, 83, 87, 90 and 96.
   */
  private static final int LAYOUT_COMMENTSTOCKCOMMENTATORVIEW = 77;

  private static final int LAYOUT_COMMENTSTOCKDECLARERATEACTIVITYJOIN = 78;

  private static final int LAYOUT_COMMENTSTOCKDECLARERATEACTIVITYNOJOIN = 79;

  private static final int LAYOUT_COMMENTSTOCKDECLARERATEACTIVITYRESULTJOIN = 80;

  private static final int LAYOUT_COMMENTSTOCKDECLARERATEACTIVITYRESULTNOJOIN = 81;

  private static final int LAYOUT_COMMENTSTOCKMASTERITEMVIEW = 82;

  /**
   * Number 83 is array-rooted. Its single-view case wraps the root in an array; a View[] request
   * with an empty array never reaches that case, because the overload returns null first.
   */
  private static final int LAYOUT_COMMENTSTOCKMASTERVIEW = 83;

  private static final int LAYOUT_COMMENTSTOCKPOSTSUSERAVATAR = 84;

  private static final int LAYOUT_COMMENTSTOCKTOPICUSERAVATAR = 85;

  private static final int LAYOUT_COMMENTSWITCHRANKACCOUNTITEM = 86;

  /**
   * Number 87 is array-rooted; 86 / 50 = 1 places its single-view case in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_COMMENTTOPICARTICLESMARTREFRESH = 87;

  private static final int LAYOUT_COMMENTTOPICARTILCEFILTERCHOOSE = 88;

  private static final int LAYOUT_COMMENTTOPICATTACHMENTS = 89;

  /**
   * Number 90 is array-rooted and is handled by both getDataBinder overloads.
   */
  private static final int LAYOUT_COMMENTTOPICSHAREHEADLONGPORTVIEW = 90;

  private static final int LAYOUT_COMMENTTOPICSTOCKDETAILFRAGMENT = 91;

  private static final int LAYOUT_COMMENTTOPICSTOCKDETAILUSERSACTIVITY = 92;

  private static final int LAYOUT_COMMENTTOPICSTOCKUSERSTOCKSACTIVITY = 93;

  private static final int LAYOUT_COMMENTTOPICTRENDFILTERCHOOSE = 94;

  private static final int LAYOUT_COMMENTVIEWHISTORYACTIVITY = 95;

  /**
   * Number 96, the last array-rooted layout of the second range, since 95 / 50 = 1.
   */
  private static final int LAYOUT_COMMENTVIEWHOTEVENTCONTAINER = 96;

  private static final int LAYOUT_COMMONITEMSHAREIPOSUBSCRIPTION = 97;

  private static final int LAYOUT_COMMONITEMSHAREIPOSUBSCRIPTIONING = 98;

  private static final int LAYOUT_COMMONITEMSHAREIPOSUBSCRIPTIONSUCCESS = 99;

  /**
   * Last number of the second range: 99 / 50 = 1, so internalGetViewDataBinding1 holds it as its
   * final case.
   */
  private static final int LAYOUT_DIALOGSHARECARDIPO = 100;

  /**
   * First number of the third range: (101 - 1) / 50 = 2, which sends it to
   * internalGetViewDataBinding2. None of the numbers from 101 to 150 is array-rooted, so the
   * View[] overload returns null for every one of them.
   */
  private static final int LAYOUT_DIALOGSHARECARDPROFILE = 101;

  private static final int LAYOUT_DIALOGSHARECARDTHIRD = 102;

  private static final int LAYOUT_DIALOGSHARECARDTREND = 103;

  private static final int LAYOUT_FRAGCOMMONACCOUNTLIST = 104;

  private static final int LAYOUT_FRAGCOMMONARTICLELIST = 105;

  private static final int LAYOUT_FRAGCOMMONCOMMENTLIST = 106;

  private static final int LAYOUT_FRAGCOMMONCONTAINERLIST = 107;

  private static final int LAYOUT_FRAGCOMMONCONTAINERSOLICITARTICLELIST = 108;

  private static final int LAYOUT_FRAGCOMMONSTOCKVIEW = 109;

  private static final int LAYOUT_FRAGCONTAINERHASHTAGFINDLIST = 110;

  private static final int LAYOUT_FRAGCONTAINERHASHTAGMYLIST = 111;

  private static final int LAYOUT_FRAGPROFILEACTIVITY = 112;

  private static final int LAYOUT_FRAGPROFILECOURSE = 113;

  private static final int LAYOUT_FRAGSTOCKCHOOSEPOSITIONLIST = 114;

  private static final int LAYOUT_FRAGSTOCKCURRENTPOSITION = 115;

  private static final int LAYOUT_FRAGSTOCKPOSITION = 116;

  private static final int LAYOUT_FRAGSTOCKPOSITIONLIST = 117;

  private static final int LAYOUT_FRAGTOPICARTICLENEWDETAIL = 118;

  private static final int LAYOUT_FRAGTOPICARTICLENEWDETAILTOPHEADER = 119;

  private static final int LAYOUT_FRAGTOPICCONCEPTCOMMENT = 120;

  private static final int LAYOUT_FRAGTOPICSTOCKARTICLE = 121;

  private static final int LAYOUT_FRAGTOPICSTOCKARTICLETAB = 122;

  private static final int LAYOUT_FRAGTOPICSTOCKCOMMENT = 123;

  private static final int LAYOUT_FRAGTOPICSTOCKDEEP = 124;

  private static final int LAYOUT_FRAGMENTCHOOSEDEPTHDATAWEBVIEW = 125;

  private static final int LAYOUT_FRAGMENTPROFILELIVELIST = 126;

  private static final int LAYOUT_FRAGMENTPROFILESEARCHARTICLES = 127;

  private static final int LAYOUT_FRAGMENTPROFILESHARELIST = 128;

  private static final int LAYOUT_FRGCIRCLELIST = 129;

  private static final int LAYOUT_FRGFOLLOWUSERLIST = 130;

  private static final int LAYOUT_FRGTOPICSTOCKVIEW = 131;

  private static final int LAYOUT_ITEMCHOOSEMINESTOCKPOSITION = 132;

  private static final int LAYOUT_ITEMCONTAINERTARGETSTOCK = 133;

  private static final int LAYOUT_ITEMDRAFTRICH = 134;

  private static final int LAYOUT_ITEMEDITTOOL = 135;

  private static final int LAYOUT_ITEMMINESTOCKPOSITION = 136;

  private static final int LAYOUT_ITEMSHAREMINESTOCKPOSITION = 137;

  private static final int LAYOUT_ITEMSTOCKCHOOSELATEST = 138;

  private static final int LAYOUT_ITEMTOPICSTOCKMINIAVATAR = 139;

  private static final int LAYOUT_ITEMTOPICVOTEACTION = 140;

  private static final int LAYOUT_ITEMVIEWTOPICSOURCETAIL = 141;

  private static final int LAYOUT_LONGEDITBAR = 142;

  private static final int LAYOUT_MARKETACTIVITYALLHOTSTOCKGROUP = 143;

  private static final int LAYOUT_MARKETACTIVITYLBSTOCKGROUP = 144;

  private static final int LAYOUT_MARKETITEMHOTSTOCKGROUP = 145;

  private static final int LAYOUT_MODULECOMMENTMULTIPOSITIONPAGE = 146;

  private static final int LAYOUT_MODULECOMMENTPOSITIONPAGE = 147;

  private static final int LAYOUT_MODULECOMMENTSINGLEPOSITIONPAGE = 148;

  private static final int LAYOUT_NEWSFRAGMENTDYNAMICNEWSSUB7X24 = 149;

  /**
   * Last number of the third range: 149 / 50 = 2.
   */
  private static final int LAYOUT_NEWSFRAGMENTDYNAMICNEWSSUBHOTRANK = 150;

  /**
   * First number of the fourth range: (151 - 1) / 50 = 3, which routes it to
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_RICHEDITKEYBOARD = 151;

  /**
   * Number 152 is array-rooted; its single-view case is in internalGetViewDataBinding3 and a
   * matching case exists in the View[] switch.
   */
  private static final int LAYOUT_VIEWCOMMENTDETAILLISTHEADER = 152;

  /**
   * Number 153 is array-rooted, like 152, 155 to 158 (except 159 and 160, which are not), 161,
   * 164, 166 and 167.
   */
  private static final int LAYOUT_VIEWCONTAINERINDUSTRIALCHAIN = 153;

  private static final int LAYOUT_VIEWCONTAINERSHARELIST = 154;

  /**
   * Number 155 is array-rooted and is handled by internalGetViewDataBinding3 for single views.
   */
  private static final int LAYOUT_VIEWDRAGGABLESIMPLEIMAGE = 155;

  /**
   * Number 156 is array-rooted; 155 / 50 = 3.
   */
  private static final int LAYOUT_VIEWESSAYARTICLE = 156;

  /**
   * Numbers 157 and 158 are both array-rooted, and both get a case in the View[] switch.
   */
  private static final int LAYOUT_VIEWFOLLOWUSERHEADER = 157;

  private static final int LAYOUT_VIEWFOLLOWEDUSERCONTAINER = 158;

  private static final int LAYOUT_VIEWFOLLOWEDUSERITEM = 159;

  private static final int LAYOUT_VIEWPROFILELIVEITEM = 160;

  /**
   * Number 161 is array-rooted; the numbers just before it, 159 and 160, take a single View and
   * have no case in the View[] switch.
   */
  private static final int LAYOUT_VIEWSHARECARDPROFILE = 161;

  private static final int LAYOUT_VIEWTOPICCOPYRIGHTNOTE = 162;

  private static final int LAYOUT_VIEWTOPICITEMSTOCKTREND = 163;

  /**
   * Number 164 is array-rooted, while its neighbour 165 is built from a single View.
   */
  private static final int LAYOUT_VIEWTOPICSTOCKKLINE = 164;

  private static final int LAYOUT_VIEWTOPICSTOCKKLINECONDITIONWINDOW = 165;

  /**
   * Numbers 166 and 167 are both array-rooted and are the last two cases of the View[] switch.
   */
  private static final int LAYOUT_VIEWTOPICVOTE = 166;

  private static final int LAYOUT_VIEWTOPICVOTEACTION = 167;

  /**
   * Highest number: (168 - 1) / 50 = 3. The fourth range holds only 18 numbers, 151 to 168, so a
   * new layout numbered 169 would still land in bucket 3. A number from 201 upward would give
   * bucket 4, which has no case in getDataBinder and would return null.
   */
  private static final int LAYOUT_VITEMTOPICSTOCKTALENTVIEW = 168;

  /**
   * Keyed by R.layout resource id and valued by the local LAYOUT_ number; 168 is the initial
   * capacity and matches the number of puts below. SparseIntArray keeps its keys in a sorted array
   * and finds them by binary search, so a lookup takes about log2(168), or roughly 8, comparisons
   * and never boxes the int keys.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(168);

  static {
    // Runs once when the class is initialized, before any method of this class can read the table.
    // Each put pairs one layout resource with its local number. Putting the same resource id twice
    // would replace the earlier value, so each layout must appear here exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_item_list_notification_community_option, LAYOUT_ACCOUNTITEMLISTNOTIFICATIONCOMMUNITYOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_bar_code_login_auth, LAYOUT_ACTBARCODELOGINAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_container_hashtag_list, LAYOUT_ACTCONTAINERHASHTAGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_container_hashtag_search, LAYOUT_ACTCONTAINERHASHTAGSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_draft_rich, LAYOUT_ACTDRAFTRICH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_follow_user, LAYOUT_ACTFOLLOWUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_follow_user_list, LAYOUT_ACTFOLLOWUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_long_article_all_reward_user, LAYOUT_ACTLONGARTICLEALLREWARDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_profile_persona, LAYOUT_ACTPROFILEPERSONA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_topic_article_new_detail, LAYOUT_ACTTOPICARTICLENEWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_topic_stock_detail, LAYOUT_ACTTOPICSTOCKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_user_search, LAYOUT_ACTUSERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_container_account, LAYOUT_ACTIVITYCONTAINERACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_container_hashtag, LAYOUT_ACTIVITYCONTAINERHASHTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_container_solicit_article, LAYOUT_ACTIVITYCONTAINERSOLICITARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_search, LAYOUT_ACTIVITYPROFILESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rich_edit, LAYOUT_ACTIVITYRICHEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_collection, LAYOUT_ACTIVITYTOPICCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_collection_list, LAYOUT_ACTIVITYTOPICCOLLECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_news_stock_dialog_parent, LAYOUT_CARDNEWSSTOCKDIALOGPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coment_topic_artilce_new_tab, LAYOUT_COMENTTOPICARTILCENEWTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_activity_profile_medal, LAYOUT_COMMENTACTIVITYPROFILEMEDAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_activity_share_list_detail, LAYOUT_COMMENTACTIVITYSHARELISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_activity_share_list_followers, LAYOUT_COMMENTACTIVITYSHARELISTFOLLOWERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_activity_share_list_setting, LAYOUT_COMMENTACTIVITYSHARELISTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_activity_stock_financial_data_choose, LAYOUT_COMMENTACTIVITYSTOCKFINANCIALDATACHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_badge_switch_rank_account_dialog, LAYOUT_COMMENTBADGESWITCHRANKACCOUNTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_chat_wiki_load_error, LAYOUT_COMMENTCHATWIKILOADERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_container_event_expand_view, LAYOUT_COMMENTCONTAINEREVENTEXPANDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_container_event_item_view, LAYOUT_COMMENTCONTAINEREVENTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_dialog_chart_gpt, LAYOUT_COMMENTDIALOGCHARTGPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_dialog_chart_gpt_answer, LAYOUT_COMMENTDIALOGCHARTGPTANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_dialog_chart_gpt_answer_relative, LAYOUT_COMMENTDIALOGCHARTGPTANSWERRELATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_dialog_chart_gpt_question, LAYOUT_COMMENTDIALOGCHARTGPTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_dialog_chart_gpt_template, LAYOUT_COMMENTDIALOGCHARTGPTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_dialog_chart_gpt_waiting, LAYOUT_COMMENTDIALOGCHARTGPTWAITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_dialog_chat_gpt_web, LAYOUT_COMMENTDIALOGCHATGPTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_dialog_chatgpt_invitecode, LAYOUT_COMMENTDIALOGCHATGPTINVITECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_dialog_fold_list, LAYOUT_COMMENTDIALOGFOLDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_dialog_profile_badge_share, LAYOUT_COMMENTDIALOGPROFILEBADGESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_dolphin_post_item_view, LAYOUT_COMMENTDOLPHINPOSTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_dolphin_tag_view, LAYOUT_COMMENTDOLPHINTAGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_fold_button_view, LAYOUT_COMMENTFOLDBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_fold_list_dialog_item, LAYOUT_COMMENTFOLDLISTDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_fold_tip_view, LAYOUT_COMMENTFOLDTIPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_follow_user_list, LAYOUT_COMMENTFOLLOWUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_fragment_like_users, LAYOUT_COMMENTFRAGMENTLIKEUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_fragment_share_list_detail_comment, LAYOUT_COMMENTFRAGMENTSHARELISTDETAILCOMMENT);
    // The pair on this line and the next straddles the first bucket boundary: 50 maps into
    // internalGetViewDataBinding0 and 51 into internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_fragment_share_list_detail_log, LAYOUT_COMMENTFRAGMENTSHARELISTDETAILLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_fragment_share_list_detail_stock, LAYOUT_COMMENTFRAGMENTSHARELISTDETAILSTOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_hot_event_box_bottom_view, LAYOUT_COMMENTHOTEVENTBOXBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_hot_event_box_header_view, LAYOUT_COMMENTHOTEVENTBOXHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_item_badge_row_view, LAYOUT_COMMENTITEMBADGEROWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_item_profile_my_badges, LAYOUT_COMMENTITEMPROFILEMYBADGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_item_profile_wear_badges, LAYOUT_COMMENTITEMPROFILEWEARBADGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_list_bottom_longport_place_view, LAYOUT_COMMENTLISTBOTTOMLONGPORTPLACEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_list_bottom_place_view, LAYOUT_COMMENTLISTBOTTOMPLACEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_master_speaker_follow_view, LAYOUT_COMMENTMASTERSPEAKERFOLLOWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_pinned_article_header_view, LAYOUT_COMMENTPINNEDARTICLEHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_pinned_article_item_view, LAYOUT_COMMENTPINNEDARTICLEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_portai_summary_pop, LAYOUT_COMMENTPORTAISUMMARYPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_profile_badge_dialog, LAYOUT_COMMENTPROFILEBADGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_profile_badge_dialog_content_normal, LAYOUT_COMMENTPROFILEBADGEDIALOGCONTENTNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_profile_badge_new_dialog, LAYOUT_COMMENTPROFILEBADGENEWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_profile_follow_recommend_item_view, LAYOUT_COMMENTPROFILEFOLLOWRECOMMENDITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_profile_medal_setting, LAYOUT_COMMENTPROFILEMEDALSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_profile_praise_and_collect, LAYOUT_COMMENTPROFILEPRAISEANDCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_profile_recommend_user_divider, LAYOUT_COMMENTPROFILERECOMMENDUSERDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_profile_stock_item, LAYOUT_COMMENTPROFILESTOCKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_profile_stock_tag_item_view, LAYOUT_COMMENTPROFILESTOCKTAGITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_profile_stocks_popwindow, LAYOUT_COMMENTPROFILESTOCKSPOPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_profile_tag_item_view, LAYOUT_COMMENTPROFILETAGITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_profile_wear_badge_item_view, LAYOUT_COMMENTPROFILEWEARBADGEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_stock_commentator_dialog, LAYOUT_COMMENTSTOCKCOMMENTATORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_stock_commentator_item, LAYOUT_COMMENTSTOCKCOMMENTATORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_stock_commentator_view, LAYOUT_COMMENTSTOCKCOMMENTATORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_stock_declare_rate_activity_join, LAYOUT_COMMENTSTOCKDECLARERATEACTIVITYJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_stock_declare_rate_activity_no_join, LAYOUT_COMMENTSTOCKDECLARERATEACTIVITYNOJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_stock_declare_rate_activity_result_join, LAYOUT_COMMENTSTOCKDECLARERATEACTIVITYRESULTJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_stock_declare_rate_activity_result_nojoin, LAYOUT_COMMENTSTOCKDECLARERATEACTIVITYRESULTNOJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_stock_master_item_view, LAYOUT_COMMENTSTOCKMASTERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_stock_master_view, LAYOUT_COMMENTSTOCKMASTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_stock_posts_user_avatar, LAYOUT_COMMENTSTOCKPOSTSUSERAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_stock_topic_user_avatar, LAYOUT_COMMENTSTOCKTOPICUSERAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_switch_rank_account_item, LAYOUT_COMMENTSWITCHRANKACCOUNTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_topic_article_smart_refresh, LAYOUT_COMMENTTOPICARTICLESMARTREFRESH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_topic_artilce_filter_choose, LAYOUT_COMMENTTOPICARTILCEFILTERCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_topic_attachments, LAYOUT_COMMENTTOPICATTACHMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_topic_share_head_longport_view, LAYOUT_COMMENTTOPICSHAREHEADLONGPORTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_topic_stock_detail_fragment, LAYOUT_COMMENTTOPICSTOCKDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_topic_stock_detail_users_activity, LAYOUT_COMMENTTOPICSTOCKDETAILUSERSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_topic_stock_user_stocks_activity, LAYOUT_COMMENTTOPICSTOCKUSERSTOCKSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_topic_trend_filter_choose, LAYOUT_COMMENTTOPICTRENDFILTERCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_view_history_activity, LAYOUT_COMMENTVIEWHISTORYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_view_hot_event_container, LAYOUT_COMMENTVIEWHOTEVENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_item_share_ipo_subscription, LAYOUT_COMMONITEMSHAREIPOSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_item_share_ipo_subscription_ing, LAYOUT_COMMONITEMSHAREIPOSUBSCRIPTIONING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_item_share_ipo_subscription_success, LAYOUT_COMMONITEMSHAREIPOSUBSCRIPTIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_card_ipo, LAYOUT_DIALOGSHARECARDIPO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_card_profile, LAYOUT_DIALOGSHARECARDPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_card_third, LAYOUT_DIALOGSHARECARDTHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_card_trend, LAYOUT_DIALOGSHARECARDTREND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_common_account_list, LAYOUT_FRAGCOMMONACCOUNTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_common_article_list, LAYOUT_FRAGCOMMONARTICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_common_comment_list, LAYOUT_FRAGCOMMONCOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_common_container_list, LAYOUT_FRAGCOMMONCONTAINERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_common_container_solicit_article_list, LAYOUT_FRAGCOMMONCONTAINERSOLICITARTICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_common_stock_view, LAYOUT_FRAGCOMMONSTOCKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_container_hash_tag_find_list, LAYOUT_FRAGCONTAINERHASHTAGFINDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_container_hash_tag_my_list, LAYOUT_FRAGCONTAINERHASHTAGMYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_profile_activity, LAYOUT_FRAGPROFILEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_profile_course, LAYOUT_FRAGPROFILECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_stock_choose_position_list, LAYOUT_FRAGSTOCKCHOOSEPOSITIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_stock_current_position, LAYOUT_FRAGSTOCKCURRENTPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_stock_position, LAYOUT_FRAGSTOCKPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_stock_position_list, LAYOUT_FRAGSTOCKPOSITIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_topic_article_new_detail, LAYOUT_FRAGTOPICARTICLENEWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_topic_article_new_detail_top_header, LAYOUT_FRAGTOPICARTICLENEWDETAILTOPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_topic_concept_comment, LAYOUT_FRAGTOPICCONCEPTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_topic_stock_article, LAYOUT_FRAGTOPICSTOCKARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_topic_stock_article_tab, LAYOUT_FRAGTOPICSTOCKARTICLETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_topic_stock_comment, LAYOUT_FRAGTOPICSTOCKCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_topic_stock_deep, LAYOUT_FRAGTOPICSTOCKDEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_depth_data_webview, LAYOUT_FRAGMENTCHOOSEDEPTHDATAWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_live_list, LAYOUT_FRAGMENTPROFILELIVELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_search_articles, LAYOUT_FRAGMENTPROFILESEARCHARTICLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_share_list, LAYOUT_FRAGMENTPROFILESHARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_circle_list, LAYOUT_FRGCIRCLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_follow_user_list, LAYOUT_FRGFOLLOWUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_topic_stock_view, LAYOUT_FRGTOPICSTOCKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_mine_stock_position, LAYOUT_ITEMCHOOSEMINESTOCKPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_container_target_stock, LAYOUT_ITEMCONTAINERTARGETSTOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_draft_rich, LAYOUT_ITEMDRAFTRICH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_tool, LAYOUT_ITEMEDITTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_stock_position, LAYOUT_ITEMMINESTOCKPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_mine_stock_position, LAYOUT_ITEMSHAREMINESTOCKPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stock_choose_latest, LAYOUT_ITEMSTOCKCHOOSELATEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_stock_mini_avatar, LAYOUT_ITEMTOPICSTOCKMINIAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_vote_action, LAYOUT_ITEMTOPICVOTEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_topic_source_tail, LAYOUT_ITEMVIEWTOPICSOURCETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.long_edit_bar, LAYOUT_LONGEDITBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.market_activity_all_hot_stock_group, LAYOUT_MARKETACTIVITYALLHOTSTOCKGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.market_activity_lb_stock_group, LAYOUT_MARKETACTIVITYLBSTOCKGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.market_item_hot_stock_group, LAYOUT_MARKETITEMHOTSTOCKGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_comment_multi_position_page, LAYOUT_MODULECOMMENTMULTIPOSITIONPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_comment_position_page, LAYOUT_MODULECOMMENTPOSITIONPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_comment_single_position_page, LAYOUT_MODULECOMMENTSINGLEPOSITIONPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_fragment_dynamic_news_sub_7x24, LAYOUT_NEWSFRAGMENTDYNAMICNEWSSUB7X24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_fragment_dynamic_news_sub_hot_rank, LAYOUT_NEWSFRAGMENTDYNAMICNEWSSUBHOTRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rich_edit_key_board, LAYOUT_RICHEDITKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_comment_detail_list_header, LAYOUT_VIEWCOMMENTDETAILLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_container_industrial_chain, LAYOUT_VIEWCONTAINERINDUSTRIALCHAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_container_share_list, LAYOUT_VIEWCONTAINERSHARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_draggable_simple_image, LAYOUT_VIEWDRAGGABLESIMPLEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_essay_article, LAYOUT_VIEWESSAYARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_follow_user_header, LAYOUT_VIEWFOLLOWUSERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_followed_user_container, LAYOUT_VIEWFOLLOWEDUSERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_followed_user_item, LAYOUT_VIEWFOLLOWEDUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_profile_live_item, LAYOUT_VIEWPROFILELIVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_share_card_profile, LAYOUT_VIEWSHARECARDPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_topic_copyright_note, LAYOUT_VIEWTOPICCOPYRIGHTNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_topic_item_stock_trend, LAYOUT_VIEWTOPICITEMSTOCKTREND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_topic_stock_k_line, LAYOUT_VIEWTOPICSTOCKKLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_topic_stock_kline_condition_window, LAYOUT_VIEWTOPICSTOCKKLINECONDITIONWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_topic_vote, LAYOUT_VIEWTOPICVOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_topic_vote_action, LAYOUT_VIEWTOPICVOTEACTION);
    // Last put; after this line the table holds 168 keys, and any resource id not listed returns 0
    // from get.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vitem_topic_stock_talent_view, LAYOUT_VITEMTOPICSTOCKTALENTVIEW);
  }

  /**
   * Handles local numbers 1 to 50, the ones for which (number - 1) / 50 is 0. Each case accepts
   * only the exact tag string listed for its layout and then constructs the matching binding from
   * the component and the root view. A tag of any other value or type raises
   * IllegalArgumentException naming the layout and the tag received. A number outside 1 to 50
   * matches no case, and the method returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The tag is already non-null here, because getDataBinder throws before calling in. Calling
    // equals on the literal rather than on tag means a non-String tag simply compares false.
    switch(internalId) {
      case  LAYOUT_ACCOUNTITEMLISTNOTIFICATIONCOMMUNITYOPTION: {
        // String.equals compares the whole text character by character, so a tag from a different
        // layout, or from this layout with any other suffix, is rejected.
        if ("layout/account_item_list_notification_community_option_0".equals(tag)) {
          return new AccountItemListNotificationCommunityOptionBindingImpl(component, view);
        }
        // Throwing here instead of returning null stops a view inflated from another layout from
        // being handed this binding class. The message includes the received tag, which shows
        // which layout the view actually came from.
        throw new IllegalArgumentException("The tag for account_item_list_notification_community_option is invalid. Received: " + tag);
      }
      // Every case in the four range methods follows this same pattern: compare the tag, construct
      // on a match, throw on a mismatch. So a case never falls through to the next one.
      case  LAYOUT_ACTBARCODELOGINAUTH: {
        if ("layout/act_bar_code_login_auth_0".equals(tag)) {
          return new ActBarCodeLoginAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_bar_code_login_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTCONTAINERHASHTAGLIST: {
        if ("layout/act_container_hashtag_list_0".equals(tag)) {
          return new ActContainerHashtagListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_container_hashtag_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTCONTAINERHASHTAGSEARCH: {
        if ("layout/act_container_hashtag_search_0".equals(tag)) {
          return new ActContainerHashtagSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_container_hashtag_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTDRAFTRICH: {
        if ("layout/act_draft_rich_0".equals(tag)) {
          return new ActDraftRichBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_draft_rich is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTFOLLOWUSER: {
        if ("layout/act_follow_user_0".equals(tag)) {
          return new ActFollowUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_follow_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTFOLLOWUSERLIST: {
        if ("layout/act_follow_user_list_0".equals(tag)) {
          return new ActFollowUserListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_follow_user_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTLONGARTICLEALLREWARDUSER: {
        if ("layout/act_long_article_all_reward_user_0".equals(tag)) {
          return new ActLongArticleAllRewardUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_long_article_all_reward_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPROFILEPERSONA: {
        if ("layout/act_profile_persona_0".equals(tag)) {
          return new ActProfilePersonaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_profile_persona is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTTOPICARTICLENEWDETAIL: {
        if ("layout/act_topic_article_new_detail_0".equals(tag)) {
          return new ActTopicArticleNewDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_topic_article_new_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTTOPICSTOCKDETAIL: {
        if ("layout/act_topic_stock_detail_0".equals(tag)) {
          return new ActTopicStockDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_topic_stock_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTUSERSEARCH: {
        if ("layout/act_user_search_0".equals(tag)) {
          return new ActUserSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_user_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTAINERACCOUNT: {
        if ("layout/activity_container_account_0".equals(tag)) {
          return new ActivityContainerAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_container_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTAINERHASHTAG: {
        if ("layout/activity_container_hashtag_0".equals(tag)) {
          return new ActivityContainerHashtagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_container_hashtag is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTAINERSOLICITARTICLE: {
        if ("layout/activity_container_solicit_article_0".equals(tag)) {
          return new ActivityContainerSolicitArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_container_solicit_article is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ActivityProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILESEARCH: {
        if ("layout/activity_profile_search_0".equals(tag)) {
          return new ActivityProfileSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRICHEDIT: {
        if ("layout/activity_rich_edit_0".equals(tag)) {
          return new ActivityRichEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rich_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOPICCOLLECTION: {
        if ("layout/activity_topic_collection_0".equals(tag)) {
          return new ActivityTopicCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOPICCOLLECTIONLIST: {
        if ("layout/activity_topic_collection_list_0".equals(tag)) {
          return new ActivityTopicCollectionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic_collection_list is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDNEWSSTOCKDIALOGPARENT: {
        if ("layout/card_news_stock_dialog_parent_0".equals(tag)) {
          return new CardNewsStockDialogParentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_news_stock_dialog_parent is invalid. Received: " + tag);
      }
      // The layout and binding names in this case are used exactly as they appear in the
      // resources; the tag literal must match the layout file name character for character.
      case  LAYOUT_COMENTTOPICARTILCENEWTAB: {
        if ("layout/coment_topic_artilce_new_tab_0".equals(tag)) {
          return new ComentTopicArtilceNewTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coment_topic_artilce_new_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTACTIVITYPROFILEMEDAL: {
        if ("layout/comment_activity_profile_medal_0".equals(tag)) {
          return new CommentActivityProfileMedalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_activity_profile_medal is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTACTIVITYSHARELISTDETAIL: {
        if ("layout/comment_activity_share_list_detail_0".equals(tag)) {
          return new CommentActivityShareListDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_activity_share_list_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTACTIVITYSHARELISTFOLLOWERS: {
        if ("layout/comment_activity_share_list_followers_0".equals(tag)) {
          return new CommentActivityShareListFollowersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_activity_share_list_followers is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTACTIVITYSHARELISTSETTING: {
        if ("layout/comment_activity_share_list_setting_0".equals(tag)) {
          return new CommentActivityShareListSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_activity_share_list_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTACTIVITYSTOCKFINANCIALDATACHOOSE: {
        if ("layout/comment_activity_stock_financial_data_choose_0".equals(tag)) {
          return new CommentActivityStockFinancialDataChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_activity_stock_financial_data_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTBADGESWITCHRANKACCOUNTDIALOG: {
        if ("layout/comment_badge_switch_rank_account_dialog_0".equals(tag)) {
          return new CommentBadgeSwitchRankAccountDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_badge_switch_rank_account_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTCHATWIKILOADERROR: {
        if ("layout/comment_chat_wiki_load_error_0".equals(tag)) {
          return new CommentChatWikiLoadErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_chat_wiki_load_error is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTCONTAINEREVENTEXPANDVIEW: {
        if ("layout/comment_container_event_expand_view_0".equals(tag)) {
          // This binding's constructor takes a View array, so the lone root is wrapped in a
          // one-element array. The multi-root getDataBinder calls the same constructor with the
          // caller's whole array.
          return new CommentContainerEventExpandViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for comment_container_event_expand_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTCONTAINEREVENTITEMVIEW: {
        if ("layout/comment_container_event_item_view_0".equals(tag)) {
          return new CommentContainerEventItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_container_event_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTDIALOGCHARTGPT: {
        if ("layout/comment_dialog_chart_gpt_0".equals(tag)) {
          return new CommentDialogChartGptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_dialog_chart_gpt is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTDIALOGCHARTGPTANSWER: {
        if ("layout/comment_dialog_chart_gpt_answer_0".equals(tag)) {
          return new CommentDialogChartGptAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_dialog_chart_gpt_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTDIALOGCHARTGPTANSWERRELATIVE: {
        if ("layout/comment_dialog_chart_gpt_answer_relative_0".equals(tag)) {
          return new CommentDialogChartGptAnswerRelativeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_dialog_chart_gpt_answer_relative is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTDIALOGCHARTGPTQUESTION: {
        if ("layout/comment_dialog_chart_gpt_question_0".equals(tag)) {
          return new CommentDialogChartGptQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_dialog_chart_gpt_question is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTDIALOGCHARTGPTTEMPLATE: {
        if ("layout/comment_dialog_chart_gpt_template_0".equals(tag)) {
          return new CommentDialogChartGptTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_dialog_chart_gpt_template is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTDIALOGCHARTGPTWAITING: {
        if ("layout/comment_dialog_chart_gpt_waiting_0".equals(tag)) {
          return new CommentDialogChartGptWaitingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_dialog_chart_gpt_waiting is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTDIALOGCHATGPTWEB: {
        if ("layout/comment_dialog_chat_gpt_web_0".equals(tag)) {
          return new CommentDialogChatGptWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_dialog_chat_gpt_web is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTDIALOGCHATGPTINVITECODE: {
        if ("layout/comment_dialog_chatgpt_invitecode_0".equals(tag)) {
          return new CommentDialogChatgptInvitecodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_dialog_chatgpt_invitecode is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTDIALOGFOLDLIST: {
        if ("layout/comment_dialog_fold_list_0".equals(tag)) {
          return new CommentDialogFoldListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_dialog_fold_list is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTDIALOGPROFILEBADGESHARE: {
        if ("layout/comment_dialog_profile_badge_share_0".equals(tag)) {
          return new CommentDialogProfileBadgeShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_dialog_profile_badge_share is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTDOLPHINPOSTITEMVIEW: {
        if ("layout/comment_dolphin_post_item_view_0".equals(tag)) {
          // Array-rooted constructor again: a single root becomes new View[]{view}, so the binding
          // receives one root when reached through this path.
          return new CommentDolphinPostItemViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for comment_dolphin_post_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTDOLPHINTAGVIEW: {
        if ("layout/comment_dolphin_tag_view_0".equals(tag)) {
          return new CommentDolphinTagViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_dolphin_tag_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTFOLDBUTTONVIEW: {
        if ("layout/comment_fold_button_view_0".equals(tag)) {
          // Wrapped in a one-element array for the same reason as the other array-rooted cases;
          // the tag comparison before it still uses the single view's tag.
          return new CommentFoldButtonViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for comment_fold_button_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTFOLDLISTDIALOGITEM: {
        if ("layout/comment_fold_list_dialog_item_0".equals(tag)) {
          // Array-rooted layout number 45. Only a matching tag reaches this constructor, so the
          // binding always receives a root tagged for this layout.
          return new CommentFoldListDialogItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for comment_fold_list_dialog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTFOLDTIPVIEW: {
        if ("layout/comment_fold_tip_view_0".equals(tag)) {
          return new CommentFoldTipViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_fold_tip_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTFOLLOWUSERLIST: {
        if ("layout/comment_follow_user_list_0".equals(tag)) {
          return new CommentFollowUserListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_follow_user_list is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTFRAGMENTLIKEUSERS: {
        if ("layout/comment_fragment_like_users_0".equals(tag)) {
          return new CommentFragmentLikeUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_fragment_like_users is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTFRAGMENTSHARELISTDETAILCOMMENT: {
        if ("layout/comment_fragment_share_list_detail_comment_0".equals(tag)) {
          return new CommentFragmentShareListDetailCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_fragment_share_list_detail_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTFRAGMENTSHARELISTDETAILLOG: {
        if ("layout/comment_fragment_share_list_detail_log_0".equals(tag)) {
          return new CommentFragmentShareListDetailLogBindingImpl(component, view);
        }
        // Last case of this range, number 50. A case added after it with a number above 50 would
        // never be reached here, because getDataBinder sends such numbers to a later method.
        throw new IllegalArgumentException("The tag for comment_fragment_share_list_detail_log is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case in this method. getDataBinder sends only numbers 1 to
    // 50 here, and each of them has a case, so that call path never gets this far.
    return null;
  }

  /**
   * Covers local numbers 51 to 100. For example, number 57 gives (57 - 1) / 50 = 56 / 50 = 1 in
   * integer division, so getDataBinder routes it here. Tag checking and error handling match
   * internalGetViewDataBinding0. Nine of the fifty cases wrap the root view in an array for
   * bindings built from several roots.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of this range, number 51. It sits here and not in internalGetViewDataBinding0
      // because (51 - 1) / 50 = 1.
      case  LAYOUT_COMMENTFRAGMENTSHARELISTDETAILSTOCK: {
        if ("layout/comment_fragment_share_list_detail_stock_0".equals(tag)) {
          return new CommentFragmentShareListDetailStockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_fragment_share_list_detail_stock is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTHOTEVENTBOXBOTTOMVIEW: {
        if ("layout/comment_hot_event_box_bottom_view_0".equals(tag)) {
          return new CommentHotEventBoxBottomViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_hot_event_box_bottom_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTHOTEVENTBOXHEADERVIEW: {
        if ("layout/comment_hot_event_box_header_view_0".equals(tag)) {
          return new CommentHotEventBoxHeaderViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_hot_event_box_header_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTITEMBADGEROWVIEW: {
        if ("layout/comment_item_badge_row_view_0".equals(tag)) {
          return new CommentItemBadgeRowViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_item_badge_row_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTITEMPROFILEMYBADGES: {
        if ("layout/comment_item_profile_my_badges_0".equals(tag)) {
          // Number 55 takes an array of roots; through this path it always gets exactly one.
          return new CommentItemProfileMyBadgesBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for comment_item_profile_my_badges is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTITEMPROFILEWEARBADGES: {
        if ("layout/comment_item_profile_wear_badges_0".equals(tag)) {
          return new CommentItemProfileWearBadgesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_item_profile_wear_badges is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTLISTBOTTOMLONGPORTPLACEVIEW: {
        if ("layout/comment_list_bottom_longport_place_view_0".equals(tag)) {
          // Array-rooted binding for number 57; the View[] overload handles the same layout when a
          // caller already has several roots.
          return new CommentListBottomLongportPlaceViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for comment_list_bottom_longport_place_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTLISTBOTTOMPLACEVIEW: {
        if ("layout/comment_list_bottom_place_view_0".equals(tag)) {
          // Number 58, wrapped like 57 just above; both bindings share the array-taking
          // constructor shape.
          return new CommentListBottomPlaceViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for comment_list_bottom_place_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTMASTERSPEAKERFOLLOWVIEW: {
        if ("layout/comment_master_speaker_follow_view_0".equals(tag)) {
          return new CommentMasterSpeakerFollowViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_master_speaker_follow_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTPINNEDARTICLEHEADERVIEW: {
        if ("layout/comment_pinned_article_header_view_0".equals(tag)) {
          // Array-rooted number 60. A mismatched tag throws before this line, so no binding is
          // built for a wrong view.
          return new CommentPinnedArticleHeaderViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for comment_pinned_article_header_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTPINNEDARTICLEITEMVIEW: {
        if ("layout/comment_pinned_article_item_view_0".equals(tag)) {
          return new CommentPinnedArticleItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_pinned_article_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTPORTAISUMMARYPOP: {
        if ("layout/comment_portai_summary_pop_0".equals(tag)) {
          return new CommentPortaiSummaryPopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_portai_summary_pop is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTPROFILEBADGEDIALOG: {
        if ("layout/comment_profile_badge_dialog_0".equals(tag)) {
          return new CommentProfileBadgeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_profile_badge_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTPROFILEBADGEDIALOGCONTENTNORMAL: {
        if ("layout/comment_profile_badge_dialog_content_normal_0".equals(tag)) {
          return new CommentProfileBadgeDialogContentNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_profile_badge_dialog_content_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTPROFILEBADGENEWDIALOG: {
        if ("layout/comment_profile_badge_new_dialog_0".equals(tag)) {
          return new CommentProfileBadgeNewDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_profile_badge_new_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTPROFILEFOLLOWRECOMMENDITEMVIEW: {
        if ("layout/comment_profile_follow_recommend_item_view_0".equals(tag)) {
          return new CommentProfileFollowRecommendItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_profile_follow_recommend_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTPROFILEMEDALSETTING: {
        if ("layout/comment_profile_medal_setting_0".equals(tag)) {
          return new CommentProfileMedalSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_profile_medal_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTPROFILEPRAISEANDCOLLECT: {
        if ("layout/comment_profile_praise_and_collect_0".equals(tag)) {
          return new CommentProfilePraiseAndCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_profile_praise_and_collect is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTPROFILERECOMMENDUSERDIVIDER: {
        if ("layout/comment_profile_recommend_user_divider_0".equals(tag)) {
          return new CommentProfileRecommendUserDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_profile_recommend_user_divider is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTPROFILESTOCKITEM: {
        if ("layout/comment_profile_stock_item_0".equals(tag)) {
          return new CommentProfileStockItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_profile_stock_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTPROFILESTOCKTAGITEMVIEW: {
        if ("layout/comment_profile_stock_tag_item_view_0".equals(tag)) {
          return new CommentProfileStockTagItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_profile_stock_tag_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTPROFILESTOCKSPOPWINDOW: {
        if ("layout/comment_profile_stocks_popwindow_0".equals(tag)) {
          return new CommentProfileStocksPopwindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_profile_stocks_popwindow is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTPROFILETAGITEMVIEW: {
        if ("layout/comment_profile_tag_item_view_0".equals(tag)) {
          return new CommentProfileTagItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_profile_tag_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTPROFILEWEARBADGEITEMVIEW: {
        if ("layout/comment_profile_wear_badge_item_view_0".equals(tag)) {
          return new CommentProfileWearBadgeItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_profile_wear_badge_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTSTOCKCOMMENTATORDIALOG: {
        if ("layout/comment_stock_commentator_dialog_0".equals(tag)) {
          return new CommentStockCommentatorDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_stock_commentator_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTSTOCKCOMMENTATORITEM: {
        if ("layout/comment_stock_commentator_item_0".equals(tag)) {
          return new CommentStockCommentatorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_stock_commentator_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTSTOCKCOMMENTATORVIEW: {
        if ("layout/comment_stock_commentator_view_0".equals(tag)) {
          // Number 77 receives a one-element array here; its View[] case elsewhere passes every
          // root the caller supplies.
          return new CommentStockCommentatorViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for comment_stock_commentator_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTSTOCKDECLARERATEACTIVITYJOIN: {
        if ("layout/comment_stock_declare_rate_activity_join_0".equals(tag)) {
          return new CommentStockDeclareRateActivityJoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_stock_declare_rate_activity_join is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTSTOCKDECLARERATEACTIVITYNOJOIN: {
        if ("layout/comment_stock_declare_rate_activity_no_join_0".equals(tag)) {
          return new CommentStockDeclareRateActivityNoJoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_stock_declare_rate_activity_no_join is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTSTOCKDECLARERATEACTIVITYRESULTJOIN: {
        if ("layout/comment_stock_declare_rate_activity_result_join_0".equals(tag)) {
          return new CommentStockDeclareRateActivityResultJoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_stock_declare_rate_activity_result_join is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTSTOCKDECLARERATEACTIVITYRESULTNOJOIN: {
        if ("layout/comment_stock_declare_rate_activity_result_nojoin_0".equals(tag)) {
          return new CommentStockDeclareRateActivityResultNojoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_stock_declare_rate_activity_result_nojoin is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTSTOCKMASTERITEMVIEW: {
        if ("layout/comment_stock_master_item_view_0".equals(tag)) {
          return new CommentStockMasterItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_stock_master_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTSTOCKMASTERVIEW: {
        if ("layout/comment_stock_master_view_0".equals(tag)) {
          // Array-rooted number 83, wrapped the same way as the others in this range.
          return new CommentStockMasterViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for comment_stock_master_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTSTOCKPOSTSUSERAVATAR: {
        if ("layout/comment_stock_posts_user_avatar_0".equals(tag)) {
          return new CommentStockPostsUserAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_stock_posts_user_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTSTOCKTOPICUSERAVATAR: {
        if ("layout/comment_stock_topic_user_avatar_0".equals(tag)) {
          return new CommentStockTopicUserAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_stock_topic_user_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTSWITCHRANKACCOUNTITEM: {
        if ("layout/comment_switch_rank_account_item_0".equals(tag)) {
          return new CommentSwitchRankAccountItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_switch_rank_account_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTTOPICARTICLESMARTREFRESH: {
        if ("layout/comment_topic_article_smart_refresh_0".equals(tag)) {
          // Number 87 is array-rooted; the constructor sees new View[]{view} with length 1.
          return new CommentTopicArticleSmartRefreshBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for comment_topic_article_smart_refresh is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTTOPICARTILCEFILTERCHOOSE: {
        if ("layout/comment_topic_artilce_filter_choose_0".equals(tag)) {
          return new CommentTopicArtilceFilterChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_topic_artilce_filter_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTTOPICATTACHMENTS: {
        if ("layout/comment_topic_attachments_0".equals(tag)) {
          return new CommentTopicAttachmentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_topic_attachments is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTTOPICSHAREHEADLONGPORTVIEW: {
        if ("layout/comment_topic_share_head_longport_view_0".equals(tag)) {
          // Array-rooted number 90; the tag check above uses the same literal as its View[] case.
          return new CommentTopicShareHeadLongportViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for comment_topic_share_head_longport_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTTOPICSTOCKDETAILFRAGMENT: {
        if ("layout/comment_topic_stock_detail_fragment_0".equals(tag)) {
          return new CommentTopicStockDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_topic_stock_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTTOPICSTOCKDETAILUSERSACTIVITY: {
        if ("layout/comment_topic_stock_detail_users_activity_0".equals(tag)) {
          return new CommentTopicStockDetailUsersActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_topic_stock_detail_users_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTTOPICSTOCKUSERSTOCKSACTIVITY: {
        if ("layout/comment_topic_stock_user_stocks_activity_0".equals(tag)) {
          return new CommentTopicStockUserStocksActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_topic_stock_user_stocks_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTTOPICTRENDFILTERCHOOSE: {
        if ("layout/comment_topic_trend_filter_choose_0".equals(tag)) {
          return new CommentTopicTrendFilterChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_topic_trend_filter_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTVIEWHISTORYACTIVITY: {
        if ("layout/comment_view_history_activity_0".equals(tag)) {
          return new CommentViewHistoryActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_view_history_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTVIEWHOTEVENTCONTAINER: {
        if ("layout/comment_view_hot_event_container_0".equals(tag)) {
          // Number 96, the last array-rooted layout in this method.
          return new CommentViewHotEventContainerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for comment_view_hot_event_container is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONITEMSHAREIPOSUBSCRIPTION: {
        if ("layout/common_item_share_ipo_subscription_0".equals(tag)) {
          return new CommonItemShareIpoSubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_item_share_ipo_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONITEMSHAREIPOSUBSCRIPTIONING: {
        if ("layout/common_item_share_ipo_subscription_ing_0".equals(tag)) {
          return new CommonItemShareIpoSubscriptionIngBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_item_share_ipo_subscription_ing is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONITEMSHAREIPOSUBSCRIPTIONSUCCESS: {
        if ("layout/common_item_share_ipo_subscription_success_0".equals(tag)) {
          return new CommonItemShareIpoSubscriptionSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_item_share_ipo_subscription_success is invalid. Received: " + tag);
      }
      // Last case of this range, number 100; (100 - 1) / 50 = 1 keeps it here rather than in
      // internalGetViewDataBinding2.
      case  LAYOUT_DIALOGSHARECARDIPO: {
        if ("layout/dialog_share_card_ipo_0".equals(tag)) {
          return new DialogShareCardIpoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_card_ipo is invalid. Received: " + tag);
      }
    }
    // As in the first range method, getDataBinder sends only numbers 51 to 100 here, and each has
    // a case, so this return is not reached through that caller.
    return null;
  }

  /**
   * Covers local numbers 101 to 150, for which (number - 1) / 50 = 2; for example 125 gives 124 /
   * 50 = 2. All fifty cases construct their binding from the single root view, so none of these
   * layouts is accepted by the View[] overload.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of this range, number 101, since 100 / 50 = 2.
      case  LAYOUT_DIALOGSHARECARDPROFILE: {
        if ("layout/dialog_share_card_profile_0".equals(tag)) {
          return new DialogShareCardProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_card_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHARECARDTHIRD: {
        if ("layout/dialog_share_card_third_0".equals(tag)) {
          return new DialogShareCardThirdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_card_third is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHARECARDTREND: {
        if ("layout/dialog_share_card_trend_0".equals(tag)) {
          return new DialogShareCardTrendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_card_trend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCOMMONACCOUNTLIST: {
        if ("layout/frag_common_account_list_0".equals(tag)) {
          return new FragCommonAccountListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_common_account_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCOMMONARTICLELIST: {
        if ("layout/frag_common_article_list_0".equals(tag)) {
          return new FragCommonArticleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_common_article_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCOMMONCOMMENTLIST: {
        if ("layout/frag_common_comment_list_0".equals(tag)) {
          return new FragCommonCommentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_common_comment_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCOMMONCONTAINERLIST: {
        if ("layout/frag_common_container_list_0".equals(tag)) {
          return new FragCommonContainerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_common_container_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCOMMONCONTAINERSOLICITARTICLELIST: {
        if ("layout/frag_common_container_solicit_article_list_0".equals(tag)) {
          return new FragCommonContainerSolicitArticleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_common_container_solicit_article_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCOMMONSTOCKVIEW: {
        if ("layout/frag_common_stock_view_0".equals(tag)) {
          return new FragCommonStockViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_common_stock_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCONTAINERHASHTAGFINDLIST: {
        if ("layout/frag_container_hash_tag_find_list_0".equals(tag)) {
          return new FragContainerHashTagFindListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_container_hash_tag_find_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCONTAINERHASHTAGMYLIST: {
        if ("layout/frag_container_hash_tag_my_list_0".equals(tag)) {
          return new FragContainerHashTagMyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_container_hash_tag_my_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGPROFILEACTIVITY: {
        if ("layout/frag_profile_activity_0".equals(tag)) {
          return new FragProfileActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_profile_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGPROFILECOURSE: {
        if ("layout/frag_profile_course_0".equals(tag)) {
          return new FragProfileCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_profile_course is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGSTOCKCHOOSEPOSITIONLIST: {
        if ("layout/frag_stock_choose_position_list_0".equals(tag)) {
          return new FragStockChoosePositionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_stock_choose_position_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGSTOCKCURRENTPOSITION: {
        if ("layout/frag_stock_current_position_0".equals(tag)) {
          return new FragStockCurrentPositionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_stock_current_position is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGSTOCKPOSITION: {
        if ("layout/frag_stock_position_0".equals(tag)) {
          return new FragStockPositionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_stock_position is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGSTOCKPOSITIONLIST: {
        if ("layout/frag_stock_position_list_0".equals(tag)) {
          return new FragStockPositionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_stock_position_list is invalid. Received: " + tag);
      }
      // The tag literal for each case must equal the key for the same layout in LayoutTagLookup;
      // otherwise getLayoutId and this check disagree about the same view.
      case  LAYOUT_FRAGTOPICARTICLENEWDETAIL: {
        if ("layout/frag_topic_article_new_detail_0".equals(tag)) {
          return new FragTopicArticleNewDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_topic_article_new_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGTOPICARTICLENEWDETAILTOPHEADER: {
        if ("layout/frag_topic_article_new_detail_top_header_0".equals(tag)) {
          return new FragTopicArticleNewDetailTopHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_topic_article_new_detail_top_header is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGTOPICCONCEPTCOMMENT: {
        if ("layout/frag_topic_concept_comment_0".equals(tag)) {
          return new FragTopicConceptCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_topic_concept_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGTOPICSTOCKARTICLE: {
        if ("layout/frag_topic_stock_article_0".equals(tag)) {
          return new FragTopicStockArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_topic_stock_article is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGTOPICSTOCKARTICLETAB: {
        if ("layout/frag_topic_stock_article_tab_0".equals(tag)) {
          return new FragTopicStockArticleTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_topic_stock_article_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGTOPICSTOCKCOMMENT: {
        if ("layout/frag_topic_stock_comment_0".equals(tag)) {
          return new FragTopicStockCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_topic_stock_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGTOPICSTOCKDEEP: {
        if ("layout/frag_topic_stock_deep_0".equals(tag)) {
          return new FragTopicStockDeepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_topic_stock_deep is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSEDEPTHDATAWEBVIEW: {
        if ("layout/fragment_choose_depth_data_webview_0".equals(tag)) {
          return new FragmentChooseDepthDataWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_depth_data_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILELIVELIST: {
        if ("layout/fragment_profile_live_list_0".equals(tag)) {
          return new FragmentProfileLiveListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_live_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILESEARCHARTICLES: {
        if ("layout/fragment_profile_search_articles_0".equals(tag)) {
          return new FragmentProfileSearchArticlesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_search_articles is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILESHARELIST: {
        if ("layout/fragment_profile_share_list_0".equals(tag)) {
          return new FragmentProfileShareListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_share_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRGCIRCLELIST: {
        if ("layout/frg_circle_list_0".equals(tag)) {
          return new FrgCircleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_circle_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRGFOLLOWUSERLIST: {
        if ("layout/frg_follow_user_list_0".equals(tag)) {
          return new FrgFollowUserListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_follow_user_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRGTOPICSTOCKVIEW: {
        if ("layout/frg_topic_stock_view_0".equals(tag)) {
          return new FrgTopicStockViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_topic_stock_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSEMINESTOCKPOSITION: {
        if ("layout/item_choose_mine_stock_position_0".equals(tag)) {
          return new ItemChooseMineStockPositionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_mine_stock_position is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTAINERTARGETSTOCK: {
        if ("layout/item_container_target_stock_0".equals(tag)) {
          return new ItemContainerTargetStockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_container_target_stock is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDRAFTRICH: {
        if ("layout/item_draft_rich_0".equals(tag)) {
          return new ItemDraftRichBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_draft_rich is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEDITTOOL: {
        if ("layout/item_edit_tool_0".equals(tag)) {
          return new ItemEditToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_edit_tool is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINESTOCKPOSITION: {
        if ("layout/item_mine_stock_position_0".equals(tag)) {
          return new ItemMineStockPositionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_stock_position is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHAREMINESTOCKPOSITION: {
        if ("layout/item_share_mine_stock_position_0".equals(tag)) {
          return new ItemShareMineStockPositionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_mine_stock_position is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTOCKCHOOSELATEST: {
        if ("layout/item_stock_choose_latest_0".equals(tag)) {
          return new ItemStockChooseLatestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stock_choose_latest is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPICSTOCKMINIAVATAR: {
        if ("layout/item_topic_stock_mini_avatar_0".equals(tag)) {
          return new ItemTopicStockMiniAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_stock_mini_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPICVOTEACTION: {
        if ("layout/item_topic_vote_action_0".equals(tag)) {
          return new ItemTopicVoteActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_vote_action is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWTOPICSOURCETAIL: {
        if ("layout/item_view_topic_source_tail_0".equals(tag)) {
          return new ItemViewTopicSourceTailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_topic_source_tail is invalid. Received: " + tag);
      }
      case  LAYOUT_LONGEDITBAR: {
        if ("layout/long_edit_bar_0".equals(tag)) {
          return new LongEditBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for long_edit_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_MARKETACTIVITYALLHOTSTOCKGROUP: {
        if ("layout/market_activity_all_hot_stock_group_0".equals(tag)) {
          return new MarketActivityAllHotStockGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for market_activity_all_hot_stock_group is invalid. Received: " + tag);
      }
      case  LAYOUT_MARKETACTIVITYLBSTOCKGROUP: {
        if ("layout/market_activity_lb_stock_group_0".equals(tag)) {
          return new MarketActivityLbStockGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for market_activity_lb_stock_group is invalid. Received: " + tag);
      }
      case  LAYOUT_MARKETITEMHOTSTOCKGROUP: {
        if ("layout/market_item_hot_stock_group_0".equals(tag)) {
          return new MarketItemHotStockGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for market_item_hot_stock_group is invalid. Received: " + tag);
      }
      case  LAYOUT_MODULECOMMENTMULTIPOSITIONPAGE: {
        if ("layout/module_comment_multi_position_page_0".equals(tag)) {
          return new ModuleCommentMultiPositionPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for module_comment_multi_position_page is invalid. Received: " + tag);
      }
      case  LAYOUT_MODULECOMMENTPOSITIONPAGE: {
        if ("layout/module_comment_position_page_0".equals(tag)) {
          return new ModuleCommentPositionPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for module_comment_position_page is invalid. Received: " + tag);
      }
      case  LAYOUT_MODULECOMMENTSINGLEPOSITIONPAGE: {
        if ("layout/module_comment_single_position_page_0".equals(tag)) {
          return new ModuleCommentSinglePositionPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for module_comment_single_position_page is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWSFRAGMENTDYNAMICNEWSSUB7X24: {
        if ("layout/news_fragment_dynamic_news_sub_7x24_0".equals(tag)) {
          return new NewsFragmentDynamicNewsSub7x24BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_fragment_dynamic_news_sub_7x24 is invalid. Received: " + tag);
      }
      // Last case of this range, number 150; 149 / 50 = 2.
      case  LAYOUT_NEWSFRAGMENTDYNAMICNEWSSUBHOTRANK: {
        if ("layout/news_fragment_dynamic_news_sub_hot_rank_0".equals(tag)) {
          return new NewsFragmentDynamicNewsSubHotRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_fragment_dynamic_news_sub_hot_rank is invalid. Received: " + tag);
      }
    }
    // Numbers 101 to 150 all have cases above, so getDataBinder never reaches this return.
    return null;
  }

  /**
   * Covers local numbers 151 to 168, for which (number - 1) / 50 = 3. It has 18 cases, not 50,
   * because 168 is the highest number in use. Eleven of the 18 bindings are built from a View
   * array, and the single root is wrapped into one.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of this range, number 151, since 150 / 50 = 3.
      case  LAYOUT_RICHEDITKEYBOARD: {
        if ("layout/rich_edit_key_board_0".equals(tag)) {
          return new RichEditKeyBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rich_edit_key_board is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOMMENTDETAILLISTHEADER: {
        if ("layout/view_comment_detail_list_header_0".equals(tag)) {
          // Number 152 is array-rooted; this case and its counterpart in the View[] switch use the
          // same tag literal.
          return new ViewCommentDetailListHeaderBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_comment_detail_list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTAINERINDUSTRIALCHAIN: {
        if ("layout/view_container_industrial_chain_0".equals(tag)) {
          // Array-rooted number 153, wrapped into a one-element array.
          return new ViewContainerIndustrialChainBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_container_industrial_chain is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTAINERSHARELIST: {
        if ("layout/view_container_share_list_0".equals(tag)) {
          return new ViewContainerShareListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_container_share_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDRAGGABLESIMPLEIMAGE: {
        if ("layout/view_draggable_simple_image_0".equals(tag)) {
          // Number 155 receives new View[]{view}; its counterpart in the multi-root path receives
          // the caller's array.
          return new ViewDraggableSimpleImageBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_draggable_simple_image is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWESSAYARTICLE: {
        if ("layout/view_essay_article_0".equals(tag)) {
          // Array-rooted number 156.
          return new ViewEssayArticleBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_essay_article is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFOLLOWUSERHEADER: {
        if ("layout/view_follow_user_header_0".equals(tag)) {
          // Number 157, array-rooted; the tag was compared before this constructor runs.
          return new ViewFollowUserHeaderBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_follow_user_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFOLLOWEDUSERCONTAINER: {
        if ("layout/view_followed_user_container_0".equals(tag)) {
          // Array-rooted number 158, wrapped like its neighbours.
          return new ViewFollowedUserContainerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_followed_user_container is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFOLLOWEDUSERITEM: {
        if ("layout/view_followed_user_item_0".equals(tag)) {
          return new ViewFollowedUserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_followed_user_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROFILELIVEITEM: {
        if ("layout/view_profile_live_item_0".equals(tag)) {
          return new ViewProfileLiveItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_live_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHARECARDPROFILE: {
        if ("layout/view_share_card_profile_0".equals(tag)) {
          // Number 161 is array-rooted, while 159 and 160 above take the view directly.
          return new ViewShareCardProfileBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_share_card_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTOPICCOPYRIGHTNOTE: {
        if ("layout/view_topic_copyright_note_0".equals(tag)) {
          return new ViewTopicCopyrightNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_topic_copyright_note is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTOPICITEMSTOCKTREND: {
        if ("layout/view_topic_item_stock_trend_0".equals(tag)) {
          return new ViewTopicItemStockTrendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_topic_item_stock_trend is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTOPICSTOCKKLINE: {
        if ("layout/view_topic_stock_k_line_0".equals(tag)) {
          // Array-rooted number 164; the next case, 165, takes a single View.
          return new ViewTopicStockKLineBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_topic_stock_k_line is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTOPICSTOCKKLINECONDITIONWINDOW: {
        if ("layout/view_topic_stock_kline_condition_window_0".equals(tag)) {
          return new ViewTopicStockKlineConditionWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_topic_stock_kline_condition_window is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTOPICVOTE: {
        if ("layout/view_topic_vote_0".equals(tag)) {
          // Number 166 is array-rooted.
          return new ViewTopicVoteBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_topic_vote is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTOPICVOTEACTION: {
        if ("layout/view_topic_vote_action_0".equals(tag)) {
          // Number 167, the last array-rooted layout; it also has the last case of the View[]
          // switch.
          return new ViewTopicVoteActionBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_topic_vote_action is invalid. Received: " + tag);
      }
      // Last case, number 168. Any layout added after it needs its own case either here or in a
      // new range method, depending on its bucket.
      case  LAYOUT_VITEMTOPICSTOCKTALENTVIEW: {
        if ("layout/vitem_topic_stock_talent_view_0".equals(tag)) {
          return new VitemTopicStockTalentViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vitem_topic_stock_talent_view is invalid. Received: " + tag);
      }
    }
    // Numbers 151 to 168 all have cases above, so getDataBinder does not reach this return.
    return null;
  }

  /**
   * Returns a new list of 19 mapper instances from dependency modules on every call. The capacity
   * of 19 equals the number of adds, so the list never grows. Because this mapper answers null or
   * 0 for layouts it does not list, layout ids and tags from those modules must be resolved by the
   * mappers returned here. The list keeps the order of the adds below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    // The first entry is the mapper from the androidx data binding baseAdapters artifact; the
    // others follow in the order they are added.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.baseadapter.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.photopicker.DataBinderMapperImpl());
    result.add(new com.donkingliang.groupedadapter.DataBinderMapperImpl());
    result.add(new com.ll.chart.DataBinderMapperImpl());
    result.add(new com.melritec.android.libui.DataBinderMapperImpl());
    result.add(new com.melritec.android.mdaccount.export.DataBinderMapperImpl());
    result.add(new com.melritec.android.mdcomment.export.DataBinderMapperImpl());
    result.add(new com.melritec.android.mdmarket.export.DataBinderMapperImpl());
    result.add(new com.melritec.android.mdnews.export.DataBinderMapperImpl());
    result.add(new com.melritec.common.DataBinderMapperImpl());
    result.add(new com.melritec.core.DataBinderMapperImpl());
    result.add(new com.melritec.libshare.DataBinderMapperImpl());
    result.add(new com.melritec.performance.DataBinderMapperImpl());
    result.add(new com.melritec.qiyu.DataBinderMapperImpl());
    result.add(new com.melritec.search.export.DataBinderMapperImpl());
    result.add(new com.melritec.watchlist.export.DataBinderMapperImpl());
    result.add(new global.melritec.libpierui.DataBinderMapperImpl());
    result.add(new wendu.dsbridge.DataBinderMapperImpl());
    // The caller receives a fresh ArrayList, so changes it makes to the list do not affect later
    // calls.
    return result;
  }

  /**
   * Translates a binding-variable id into its name through BrIdLookup. Ids 0 to 15 each have a
   * name. SparseArray.get returns null for any other id, such as 16 or -1, so the caller receives
   * null rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdLookup.idToName.get(localId);
  }

  /**
   * Builds the binding for one root view inflated from layoutId. It works in four steps: translate
   * the resource id to a local number, require a tag on the view, pick the range method by bucket,
   * and let that method check the tag and construct the binding. Unknown layout ids give null. A
   * known layout with no tag throws RuntimeException, and one with a wrong tag throws
   * IllegalArgumentException from the range method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 when layoutId is not one of this module's 168 layouts, for
    // example a layout that belongs to a dependency module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 skips all work, including the tag check, so an unknown layout returns null
    // even when the view has no tag.
    if(localizedLayoutId > 0) {
      // Reads the tag stored on the root view. view must be non-null here, or the call throws
      // NullPointerException.
      final Object tag = view.getTag();
      // A missing tag is reported as a plain RuntimeException. A wrong tag raises
      // IllegalArgumentException in the range method instead, so the two failures have different
      // exception types.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups the 1-based numbers into runs of 50: 1 to 50 give 0, 51 to 100
      // give 1, 101 to 150 give 2, and 151 to 168 give 3. For example, 150 gives 149 / 50 = 2, and
      // 151 gives 150 / 50 = 3. Subtracting 1 first keeps 50, 100 and 150 in the lower bucket
      // instead of starting a new one.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // Bucket 0, numbers 1 to 50; the local number, not the resource id, is passed on,
          // because the range methods switch on the LAYOUT_ constants.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Bucket 1, numbers 51 to 100.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Bucket 2, numbers 101 to 150.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          // Bucket 3, numbers 151 to 168. No case exists for bucket 4 or above, so a number from
          // 201 upward would fall out of this switch.
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout, and for a local number whose bucket has no case above.
    return null;
  }

  /**
   * Maps a root-view tag string back to its R.layout id through LayoutTagLookup. A null tag, or a
   * tag that is not listed (for instance one belonging to another module's layout), gives 0, the
   * same value that INTERNAL_LAYOUT_ID_LOOKUP uses for "not found".
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also miss, since no null key is stored, so this early return gives
    // the same 0 without touching the map or loading LayoutTagLookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    // The ternary unboxes the Integer only when it is non-null; unboxing null directly would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds bindings for layouts whose binding is constructed from several root views. Like the
   * single-view overload, it translates layoutId to a local number and requires a tag, but it
   * reads the tag from views[0] only. It switches on the number directly rather than by range,
   * because only 23 layouts have cases here. A known layout outside those 23 matches no case and
   * yields null, as does an unknown layout or a null or empty array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking before indexing stops views[0] from throwing on a null or empty array; both return
    // null, even for a known layout.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-to-number table as the single-view overload, so both paths agree on
    // each layout's local number.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is compared. Tags on views[1] onward are not read, and those
      // roots are passed to the constructor as given. views[0] must be non-null.
      final Object tag = views[0].getTag();
      // Same failure as the single-view path: an untagged first root raises RuntimeException
      // before any case is examined.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switches on the 1-to-168 local numbers directly; with 23 cases there is no need to split
      // this switch by range.
      switch(localizedLayoutId) {
        // Number 30. Every case in this switch belongs to an array-rooted layout that also has a
        // case in one of the range methods, where the single root is wrapped into an array.
        case LAYOUT_COMMENTCONTAINEREVENTEXPANDVIEW: {
          if ("layout/comment_container_event_expand_view_0".equals(tag)) {
            // Passes the caller's array to the constructor, so the binding sees every root the
            // caller supplied, not just the one whose tag was checked.
            return new CommentContainerEventExpandViewBindingImpl(component, views);
          }
          // A mismatched first-root tag throws IllegalArgumentException with the same message
          // format as the single-view path.
          throw new IllegalArgumentException("The tag for comment_container_event_expand_view is invalid. Received: " + tag);
        }
        case LAYOUT_COMMENTDOLPHINPOSTITEMVIEW: {
          if ("layout/comment_dolphin_post_item_view_0".equals(tag)) {
            return new CommentDolphinPostItemViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for comment_dolphin_post_item_view is invalid. Received: " + tag);
        }
        case LAYOUT_COMMENTFOLDBUTTONVIEW: {
          if ("layout/comment_fold_button_view_0".equals(tag)) {
            return new CommentFoldButtonViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for comment_fold_button_view is invalid. Received: " + tag);
        }
        case LAYOUT_COMMENTFOLDLISTDIALOGITEM: {
          if ("layout/comment_fold_list_dialog_item_0".equals(tag)) {
            return new CommentFoldListDialogItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for comment_fold_list_dialog_item is invalid. Received: " + tag);
        }
        // Number 55; the numbers between the cases are not contiguous, because only array-rooted
        // layouts appear in this switch.
        case LAYOUT_COMMENTITEMPROFILEMYBADGES: {
          if ("layout/comment_item_profile_my_badges_0".equals(tag)) {
            return new CommentItemProfileMyBadgesBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for comment_item_profile_my_badges is invalid. Received: " + tag);
        }
        case LAYOUT_COMMENTLISTBOTTOMLONGPORTPLACEVIEW: {
          if ("layout/comment_list_bottom_longport_place_view_0".equals(tag)) {
            return new CommentListBottomLongportPlaceViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for comment_list_bottom_longport_place_view is invalid. Received: " + tag);
        }
        case LAYOUT_COMMENTLISTBOTTOMPLACEVIEW: {
          if ("layout/comment_list_bottom_place_view_0".equals(tag)) {
            return new CommentListBottomPlaceViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for comment_list_bottom_place_view is invalid. Received: " + tag);
        }
        case LAYOUT_COMMENTPINNEDARTICLEHEADERVIEW: {
          if ("layout/comment_pinned_article_header_view_0".equals(tag)) {
            return new CommentPinnedArticleHeaderViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for comment_pinned_article_header_view is invalid. Received: " + tag);
        }
        case LAYOUT_COMMENTSTOCKCOMMENTATORVIEW: {
          if ("layout/comment_stock_commentator_view_0".equals(tag)) {
            return new CommentStockCommentatorViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for comment_stock_commentator_view is invalid. Received: " + tag);
        }
        case LAYOUT_COMMENTSTOCKMASTERVIEW: {
          if ("layout/comment_stock_master_view_0".equals(tag)) {
            return new CommentStockMasterViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for comment_stock_master_view is invalid. Received: " + tag);
        }
        case LAYOUT_COMMENTTOPICARTICLESMARTREFRESH: {
          if ("layout/comment_topic_article_smart_refresh_0".equals(tag)) {
            return new CommentTopicArticleSmartRefreshBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for comment_topic_article_smart_refresh is invalid. Received: " + tag);
        }
        case LAYOUT_COMMENTTOPICSHAREHEADLONGPORTVIEW: {
          if ("layout/comment_topic_share_head_longport_view_0".equals(tag)) {
            return new CommentTopicShareHeadLongportViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for comment_topic_share_head_longport_view is invalid. Received: " + tag);
        }
        case LAYOUT_COMMENTVIEWHOTEVENTCONTAINER: {
          if ("layout/comment_view_hot_event_container_0".equals(tag)) {
            return new CommentViewHotEventContainerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for comment_view_hot_event_container is invalid. Received: " + tag);
        }
        // Number 152, the first case from the fourth range. Numbers 101 to 150 have no cases here,
        // because none of those bindings takes an array.
        case LAYOUT_VIEWCOMMENTDETAILLISTHEADER: {
          if ("layout/view_comment_detail_list_header_0".equals(tag)) {
            return new ViewCommentDetailListHeaderBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_comment_detail_list_header is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWCONTAINERINDUSTRIALCHAIN: {
          if ("layout/view_container_industrial_chain_0".equals(tag)) {
            return new ViewContainerIndustrialChainBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_container_industrial_chain is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWDRAGGABLESIMPLEIMAGE: {
          if ("layout/view_draggable_simple_image_0".equals(tag)) {
            return new ViewDraggableSimpleImageBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_draggable_simple_image is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWESSAYARTICLE: {
          if ("layout/view_essay_article_0".equals(tag)) {
            return new ViewEssayArticleBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_essay_article is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWFOLLOWUSERHEADER: {
          if ("layout/view_follow_user_header_0".equals(tag)) {
            return new ViewFollowUserHeaderBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_follow_user_header is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWFOLLOWEDUSERCONTAINER: {
          if ("layout/view_followed_user_container_0".equals(tag)) {
            return new ViewFollowedUserContainerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_followed_user_container is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWSHARECARDPROFILE: {
          if ("layout/view_share_card_profile_0".equals(tag)) {
            return new ViewShareCardProfileBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_share_card_profile is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWTOPICSTOCKKLINE: {
          if ("layout/view_topic_stock_k_line_0".equals(tag)) {
            return new ViewTopicStockKLineBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_topic_stock_k_line is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWTOPICVOTE: {
          if ("layout/view_topic_vote_0".equals(tag)) {
            return new ViewTopicVoteBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_topic_vote is invalid. Received: " + tag);
        }
        // Last case, number 167. A newly added array-rooted layout needs a case here as well as
        // its wrapped case in the matching range method.
        case LAYOUT_VIEWTOPICVOTEACTION: {
          if ("layout/view_topic_vote_action_0".equals(tag)) {
            return new ViewTopicVoteActionBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_topic_vote_action is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layouts and for any known layout with a single-View binding, for example
    // number 1 or number 168.
    return null;
  }

  /**
   * Holds the tag-to-layout map in a nested class so the map is built on first use. Java
   * initializes a nested static class, and runs its static block, only when one of its members is
   * first accessed, which here happens in getLayoutId.
   */
  private static class LayoutTagLookup {
    /**
     * Keys are the exact strings that the range methods compare against, and each value is the
     * R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to a local number. So getLayoutId followed
     * by getDataBinder takes a tag back to its binding. 168 is an initial capacity, not a limit.
     */
    final static HashMap<String, Integer> tagToLayoutId = new HashMap<>(168);

    static {
      // The entries run in the same order as the LAYOUT_ constants. A tag listed here but absent
      // from the range methods would still resolve to a layout id, yet getDataBinder would then
      // fall out of its switches and return null, so both tables must list the same 168 layouts.
      tagToLayoutId.put("layout/account_item_list_notification_community_option_0", R.layout.account_item_list_notification_community_option);
      tagToLayoutId.put("layout/act_bar_code_login_auth_0", R.layout.act_bar_code_login_auth);
      tagToLayoutId.put("layout/act_container_hashtag_list_0", R.layout.act_container_hashtag_list);
      tagToLayoutId.put("layout/act_container_hashtag_search_0", R.layout.act_container_hashtag_search);
      tagToLayoutId.put("layout/act_draft_rich_0", R.layout.act_draft_rich);
      tagToLayoutId.put("layout/act_follow_user_0", R.layout.act_follow_user);
      tagToLayoutId.put("layout/act_follow_user_list_0", R.layout.act_follow_user_list);
      tagToLayoutId.put("layout/act_long_article_all_reward_user_0", R.layout.act_long_article_all_reward_user);
      tagToLayoutId.put("layout/act_profile_persona_0", R.layout.act_profile_persona);
      tagToLayoutId.put("layout/act_topic_article_new_detail_0", R.layout.act_topic_article_new_detail);
      tagToLayoutId.put("layout/act_topic_stock_detail_0", R.layout.act_topic_stock_detail);
      tagToLayoutId.put("layout/act_user_search_0", R.layout.act_user_search);
      tagToLayoutId.put("layout/activity_container_account_0", R.layout.activity_container_account);
      tagToLayoutId.put("layout/activity_container_hashtag_0", R.layout.activity_container_hashtag);
      tagToLayoutId.put("layout/activity_container_solicit_article_0", R.layout.activity_container_solicit_article);
      tagToLayoutId.put("layout/activity_profile_0", R.layout.activity_profile);
      tagToLayoutId.put("layout/activity_profile_search_0", R.layout.activity_profile_search);
      tagToLayoutId.put("layout/activity_rich_edit_0", R.layout.activity_rich_edit);
      tagToLayoutId.put("layout/activity_topic_collection_0", R.layout.activity_topic_collection);
      tagToLayoutId.put("layout/activity_topic_collection_list_0", R.layout.activity_topic_collection_list);
      tagToLayoutId.put("layout/card_news_stock_dialog_parent_0", R.layout.card_news_stock_dialog_parent);
      tagToLayoutId.put("layout/coment_topic_artilce_new_tab_0", R.layout.coment_topic_artilce_new_tab);
      tagToLayoutId.put("layout/comment_activity_profile_medal_0", R.layout.comment_activity_profile_medal);
      tagToLayoutId.put("layout/comment_activity_share_list_detail_0", R.layout.comment_activity_share_list_detail);
      tagToLayoutId.put("layout/comment_activity_share_list_followers_0", R.layout.comment_activity_share_list_followers);
      tagToLayoutId.put("layout/comment_activity_share_list_setting_0", R.layout.comment_activity_share_list_setting);
      tagToLayoutId.put("layout/comment_activity_stock_financial_data_choose_0", R.layout.comment_activity_stock_financial_data_choose);
      tagToLayoutId.put("layout/comment_badge_switch_rank_account_dialog_0", R.layout.comment_badge_switch_rank_account_dialog);
      tagToLayoutId.put("layout/comment_chat_wiki_load_error_0", R.layout.comment_chat_wiki_load_error);
      // Array-rooted layouts need only this one tag entry: the single-view and View[] paths both
      // compare against the same string.
      tagToLayoutId.put("layout/comment_container_event_expand_view_0", R.layout.comment_container_event_expand_view);
      tagToLayoutId.put("layout/comment_container_event_item_view_0", R.layout.comment_container_event_item_view);
      tagToLayoutId.put("layout/comment_dialog_chart_gpt_0", R.layout.comment_dialog_chart_gpt);
      tagToLayoutId.put("layout/comment_dialog_chart_gpt_answer_0", R.layout.comment_dialog_chart_gpt_answer);
      tagToLayoutId.put("layout/comment_dialog_chart_gpt_answer_relative_0", R.layout.comment_dialog_chart_gpt_answer_relative);
      tagToLayoutId.put("layout/comment_dialog_chart_gpt_question_0", R.layout.comment_dialog_chart_gpt_question);
      tagToLayoutId.put("layout/comment_dialog_chart_gpt_template_0", R.layout.comment_dialog_chart_gpt_template);
      tagToLayoutId.put("layout/comment_dialog_chart_gpt_waiting_0", R.layout.comment_dialog_chart_gpt_waiting);
      tagToLayoutId.put("layout/comment_dialog_chat_gpt_web_0", R.layout.comment_dialog_chat_gpt_web);
      tagToLayoutId.put("layout/comment_dialog_chatgpt_invitecode_0", R.layout.comment_dialog_chatgpt_invitecode);
      tagToLayoutId.put("layout/comment_dialog_fold_list_0", R.layout.comment_dialog_fold_list);
      tagToLayoutId.put("layout/comment_dialog_profile_badge_share_0", R.layout.comment_dialog_profile_badge_share);
      tagToLayoutId.put("layout/comment_dolphin_post_item_view_0", R.layout.comment_dolphin_post_item_view);
      tagToLayoutId.put("layout/comment_dolphin_tag_view_0", R.layout.comment_dolphin_tag_view);
      tagToLayoutId.put("layout/comment_fold_button_view_0", R.layout.comment_fold_button_view);
      tagToLayoutId.put("layout/comment_fold_list_dialog_item_0", R.layout.comment_fold_list_dialog_item);
      tagToLayoutId.put("layout/comment_fold_tip_view_0", R.layout.comment_fold_tip_view);
      tagToLayoutId.put("layout/comment_follow_user_list_0", R.layout.comment_follow_user_list);
      tagToLayoutId.put("layout/comment_fragment_like_users_0", R.layout.comment_fragment_like_users);
      tagToLayoutId.put("layout/comment_fragment_share_list_detail_comment_0", R.layout.comment_fragment_share_list_detail_comment);
      tagToLayoutId.put("layout/comment_fragment_share_list_detail_log_0", R.layout.comment_fragment_share_list_detail_log);
      // This entry's layout is number 51, the first one served by internalGetViewDataBinding1; the
      // tag map itself is not split by range.
      tagToLayoutId.put("layout/comment_fragment_share_list_detail_stock_0", R.layout.comment_fragment_share_list_detail_stock);
      tagToLayoutId.put("layout/comment_hot_event_box_bottom_view_0", R.layout.comment_hot_event_box_bottom_view);
      tagToLayoutId.put("layout/comment_hot_event_box_header_view_0", R.layout.comment_hot_event_box_header_view);
      tagToLayoutId.put("layout/comment_item_badge_row_view_0", R.layout.comment_item_badge_row_view);
      tagToLayoutId.put("layout/comment_item_profile_my_badges_0", R.layout.comment_item_profile_my_badges);
      tagToLayoutId.put("layout/comment_item_profile_wear_badges_0", R.layout.comment_item_profile_wear_badges);
      tagToLayoutId.put("layout/comment_list_bottom_longport_place_view_0", R.layout.comment_list_bottom_longport_place_view);
      tagToLayoutId.put("layout/comment_list_bottom_place_view_0", R.layout.comment_list_bottom_place_view);
      tagToLayoutId.put("layout/comment_master_speaker_follow_view_0", R.layout.comment_master_speaker_follow_view);
      tagToLayoutId.put("layout/comment_pinned_article_header_view_0", R.layout.comment_pinned_article_header_view);
      tagToLayoutId.put("layout/comment_pinned_article_item_view_0", R.layout.comment_pinned_article_item_view);
      tagToLayoutId.put("layout/comment_portai_summary_pop_0", R.layout.comment_portai_summary_pop);
      tagToLayoutId.put("layout/comment_profile_badge_dialog_0", R.layout.comment_profile_badge_dialog);
      tagToLayoutId.put("layout/comment_profile_badge_dialog_content_normal_0", R.layout.comment_profile_badge_dialog_content_normal);
      tagToLayoutId.put("layout/comment_profile_badge_new_dialog_0", R.layout.comment_profile_badge_new_dialog);
      tagToLayoutId.put("layout/comment_profile_follow_recommend_item_view_0", R.layout.comment_profile_follow_recommend_item_view);
      tagToLayoutId.put("layout/comment_profile_medal_setting_0", R.layout.comment_profile_medal_setting);
      tagToLayoutId.put("layout/comment_profile_praise_and_collect_0", R.layout.comment_profile_praise_and_collect);
      tagToLayoutId.put("layout/comment_profile_recommend_user_divider_0", R.layout.comment_profile_recommend_user_divider);
      tagToLayoutId.put("layout/comment_profile_stock_item_0", R.layout.comment_profile_stock_item);
      tagToLayoutId.put("layout/comment_profile_stock_tag_item_view_0", R.layout.comment_profile_stock_tag_item_view);
      tagToLayoutId.put("layout/comment_profile_stocks_popwindow_0", R.layout.comment_profile_stocks_popwindow);
      tagToLayoutId.put("layout/comment_profile_tag_item_view_0", R.layout.comment_profile_tag_item_view);
      tagToLayoutId.put("layout/comment_profile_wear_badge_item_view_0", R.layout.comment_profile_wear_badge_item_view);
      tagToLayoutId.put("layout/comment_stock_commentator_dialog_0", R.layout.comment_stock_commentator_dialog);
      tagToLayoutId.put("layout/comment_stock_commentator_item_0", R.layout.comment_stock_commentator_item);
      tagToLayoutId.put("layout/comment_stock_commentator_view_0", R.layout.comment_stock_commentator_view);
      tagToLayoutId.put("layout/comment_stock_declare_rate_activity_join_0", R.layout.comment_stock_declare_rate_activity_join);
      tagToLayoutId.put("layout/comment_stock_declare_rate_activity_no_join_0", R.layout.comment_stock_declare_rate_activity_no_join);
      tagToLayoutId.put("layout/comment_stock_declare_rate_activity_result_join_0", R.layout.comment_stock_declare_rate_activity_result_join);
      tagToLayoutId.put("layout/comment_stock_declare_rate_activity_result_nojoin_0", R.layout.comment_stock_declare_rate_activity_result_nojoin);
      tagToLayoutId.put("layout/comment_stock_master_item_view_0", R.layout.comment_stock_master_item_view);
      tagToLayoutId.put("layout/comment_stock_master_view_0", R.layout.comment_stock_master_view);
      tagToLayoutId.put("layout/comment_stock_posts_user_avatar_0", R.layout.comment_stock_posts_user_avatar);
      tagToLayoutId.put("layout/comment_stock_topic_user_avatar_0", R.layout.comment_stock_topic_user_avatar);
      tagToLayoutId.put("layout/comment_switch_rank_account_item_0", R.layout.comment_switch_rank_account_item);
      tagToLayoutId.put("layout/comment_topic_article_smart_refresh_0", R.layout.comment_topic_article_smart_refresh);
      tagToLayoutId.put("layout/comment_topic_artilce_filter_choose_0", R.layout.comment_topic_artilce_filter_choose);
      tagToLayoutId.put("layout/comment_topic_attachments_0", R.layout.comment_topic_attachments);
      tagToLayoutId.put("layout/comment_topic_share_head_longport_view_0", R.layout.comment_topic_share_head_longport_view);
      tagToLayoutId.put("layout/comment_topic_stock_detail_fragment_0", R.layout.comment_topic_stock_detail_fragment);
      tagToLayoutId.put("layout/comment_topic_stock_detail_users_activity_0", R.layout.comment_topic_stock_detail_users_activity);
      tagToLayoutId.put("layout/comment_topic_stock_user_stocks_activity_0", R.layout.comment_topic_stock_user_stocks_activity);
      tagToLayoutId.put("layout/comment_topic_trend_filter_choose_0", R.layout.comment_topic_trend_filter_choose);
      tagToLayoutId.put("layout/comment_view_history_activity_0", R.layout.comment_view_history_activity);
      tagToLayoutId.put("layout/comment_view_hot_event_container_0", R.layout.comment_view_hot_event_container);
      tagToLayoutId.put("layout/common_item_share_ipo_subscription_0", R.layout.common_item_share_ipo_subscription);
      tagToLayoutId.put("layout/common_item_share_ipo_subscription_ing_0", R.layout.common_item_share_ipo_subscription_ing);
      tagToLayoutId.put("layout/common_item_share_ipo_subscription_success_0", R.layout.common_item_share_ipo_subscription_success);
      tagToLayoutId.put("layout/dialog_share_card_ipo_0", R.layout.dialog_share_card_ipo);
      tagToLayoutId.put("layout/dialog_share_card_profile_0", R.layout.dialog_share_card_profile);
      tagToLayoutId.put("layout/dialog_share_card_third_0", R.layout.dialog_share_card_third);
      tagToLayoutId.put("layout/dialog_share_card_trend_0", R.layout.dialog_share_card_trend);
      tagToLayoutId.put("layout/frag_common_account_list_0", R.layout.frag_common_account_list);
      tagToLayoutId.put("layout/frag_common_article_list_0", R.layout.frag_common_article_list);
      tagToLayoutId.put("layout/frag_common_comment_list_0", R.layout.frag_common_comment_list);
      tagToLayoutId.put("layout/frag_common_container_list_0", R.layout.frag_common_container_list);
      tagToLayoutId.put("layout/frag_common_container_solicit_article_list_0", R.layout.frag_common_container_solicit_article_list);
      tagToLayoutId.put("layout/frag_common_stock_view_0", R.layout.frag_common_stock_view);
      tagToLayoutId.put("layout/frag_container_hash_tag_find_list_0", R.layout.frag_container_hash_tag_find_list);
      tagToLayoutId.put("layout/frag_container_hash_tag_my_list_0", R.layout.frag_container_hash_tag_my_list);
      tagToLayoutId.put("layout/frag_profile_activity_0", R.layout.frag_profile_activity);
      tagToLayoutId.put("layout/frag_profile_course_0", R.layout.frag_profile_course);
      tagToLayoutId.put("layout/frag_stock_choose_position_list_0", R.layout.frag_stock_choose_position_list);
      tagToLayoutId.put("layout/frag_stock_current_position_0", R.layout.frag_stock_current_position);
      tagToLayoutId.put("layout/frag_stock_position_0", R.layout.frag_stock_position);
      tagToLayoutId.put("layout/frag_stock_position_list_0", R.layout.frag_stock_position_list);
      tagToLayoutId.put("layout/frag_topic_article_new_detail_0", R.layout.frag_topic_article_new_detail);
      tagToLayoutId.put("layout/frag_topic_article_new_detail_top_header_0", R.layout.frag_topic_article_new_detail_top_header);
      tagToLayoutId.put("layout/frag_topic_concept_comment_0", R.layout.frag_topic_concept_comment);
      tagToLayoutId.put("layout/frag_topic_stock_article_0", R.layout.frag_topic_stock_article);
      tagToLayoutId.put("layout/frag_topic_stock_article_tab_0", R.layout.frag_topic_stock_article_tab);
      tagToLayoutId.put("layout/frag_topic_stock_comment_0", R.layout.frag_topic_stock_comment);
      tagToLayoutId.put("layout/frag_topic_stock_deep_0", R.layout.frag_topic_stock_deep);
      tagToLayoutId.put("layout/fragment_choose_depth_data_webview_0", R.layout.fragment_choose_depth_data_webview);
      tagToLayoutId.put("layout/fragment_profile_live_list_0", R.layout.fragment_profile_live_list);
      tagToLayoutId.put("layout/fragment_profile_search_articles_0", R.layout.fragment_profile_search_articles);
      tagToLayoutId.put("layout/fragment_profile_share_list_0", R.layout.fragment_profile_share_list);
      tagToLayoutId.put("layout/frg_circle_list_0", R.layout.frg_circle_list);
      tagToLayoutId.put("layout/frg_follow_user_list_0", R.layout.frg_follow_user_list);
      tagToLayoutId.put("layout/frg_topic_stock_view_0", R.layout.frg_topic_stock_view);
      tagToLayoutId.put("layout/item_choose_mine_stock_position_0", R.layout.item_choose_mine_stock_position);
      tagToLayoutId.put("layout/item_container_target_stock_0", R.layout.item_container_target_stock);
      tagToLayoutId.put("layout/item_draft_rich_0", R.layout.item_draft_rich);
      tagToLayoutId.put("layout/item_edit_tool_0", R.layout.item_edit_tool);
      tagToLayoutId.put("layout/item_mine_stock_position_0", R.layout.item_mine_stock_position);
      tagToLayoutId.put("layout/item_share_mine_stock_position_0", R.layout.item_share_mine_stock_position);
      tagToLayoutId.put("layout/item_stock_choose_latest_0", R.layout.item_stock_choose_latest);
      tagToLayoutId.put("layout/item_topic_stock_mini_avatar_0", R.layout.item_topic_stock_mini_avatar);
      tagToLayoutId.put("layout/item_topic_vote_action_0", R.layout.item_topic_vote_action);
      tagToLayoutId.put("layout/item_view_topic_source_tail_0", R.layout.item_view_topic_source_tail);
      tagToLayoutId.put("layout/long_edit_bar_0", R.layout.long_edit_bar);
      tagToLayoutId.put("layout/market_activity_all_hot_stock_group_0", R.layout.market_activity_all_hot_stock_group);
      tagToLayoutId.put("layout/market_activity_lb_stock_group_0", R.layout.market_activity_lb_stock_group);
      tagToLayoutId.put("layout/market_item_hot_stock_group_0", R.layout.market_item_hot_stock_group);
      tagToLayoutId.put("layout/module_comment_multi_position_page_0", R.layout.module_comment_multi_position_page);
      tagToLayoutId.put("layout/module_comment_position_page_0", R.layout.module_comment_position_page);
      tagToLayoutId.put("layout/module_comment_single_position_page_0", R.layout.module_comment_single_position_page);
      tagToLayoutId.put("layout/news_fragment_dynamic_news_sub_7x24_0", R.layout.news_fragment_dynamic_news_sub_7x24);
      tagToLayoutId.put("layout/news_fragment_dynamic_news_sub_hot_rank_0", R.layout.news_fragment_dynamic_news_sub_hot_rank);
      tagToLayoutId.put("layout/rich_edit_key_board_0", R.layout.rich_edit_key_board);
      tagToLayoutId.put("layout/view_comment_detail_list_header_0", R.layout.view_comment_detail_list_header);
      tagToLayoutId.put("layout/view_container_industrial_chain_0", R.layout.view_container_industrial_chain);
      tagToLayoutId.put("layout/view_container_share_list_0", R.layout.view_container_share_list);
      tagToLayoutId.put("layout/view_draggable_simple_image_0", R.layout.view_draggable_simple_image);
      tagToLayoutId.put("layout/view_essay_article_0", R.layout.view_essay_article);
      tagToLayoutId.put("layout/view_follow_user_header_0", R.layout.view_follow_user_header);
      tagToLayoutId.put("layout/view_followed_user_container_0", R.layout.view_followed_user_container);
      tagToLayoutId.put("layout/view_followed_user_item_0", R.layout.view_followed_user_item);
      tagToLayoutId.put("layout/view_profile_live_item_0", R.layout.view_profile_live_item);
      tagToLayoutId.put("layout/view_share_card_profile_0", R.layout.view_share_card_profile);
      tagToLayoutId.put("layout/view_topic_copyright_note_0", R.layout.view_topic_copyright_note);
      tagToLayoutId.put("layout/view_topic_item_stock_trend_0", R.layout.view_topic_item_stock_trend);
      tagToLayoutId.put("layout/view_topic_stock_k_line_0", R.layout.view_topic_stock_k_line);
      tagToLayoutId.put("layout/view_topic_stock_kline_condition_window_0", R.layout.view_topic_stock_kline_condition_window);
      tagToLayoutId.put("layout/view_topic_vote_0", R.layout.view_topic_vote);
      tagToLayoutId.put("layout/view_topic_vote_action_0", R.layout.view_topic_vote_action);
      // Last of the 168 entries; HashMap.put would replace the value if a tag were listed twice,
      // so each tag must be unique.
      tagToLayoutId.put("layout/vitem_topic_stock_talent_view_0", R.layout.vitem_topic_stock_talent_view);
    }
  }

  /**
   * Built lazily like LayoutTagLookup, on the first convertBrIdToString call. The 16 entries use
   * the contiguous keys 0 to 15, matching the capacity passed to the SparseArray.
   */
  private static class BrIdLookup {
    /**
     * SparseArray keeps its int keys sorted and searches them by binary search, so no Integer
     * boxing happens for the id.
     */
    static final SparseArray<String> idToName = new SparseArray<String>(16);

    static {
      // Lookups are by exact key, and the stored string is returned unchanged, so id 0 yields
      // "_all" exactly as written here.
      idToName.put(0, "_all");
      idToName.put(1, "activity");
      idToName.put(2, "check");
      idToName.put(3, "counter_id");
      idToName.put(4, "data");
      idToName.put(5, "format");
      idToName.put(6, "group");
      idToName.put(7, "lrvm");
      idToName.put(8, "model");
      idToName.put(9, "name");
      idToName.put(10, "proxy");
      idToName.put(11, "showCount");
      idToName.put(12, "statusModel");
      idToName.put(13, "uiHandler");
      idToName.put(14, "viewHolder");
      // Last entry, key 15; convertBrIdToString returns null for 16 and above, because no names
      // exist past this one.
      idToName.put(15, "vm");
    }
  }
}
