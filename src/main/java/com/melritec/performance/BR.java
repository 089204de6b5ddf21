/*
 * Integer ids for data-binding variable names, one public constant per name. Values run from 0 to
 * 79 with no gaps and are assigned in ASCII order of the names, so uppercase sorts before
 * lowercase: showCK is 39 and showChange is 40. The class holds only these 80 constants and has no
 * behaviour.
 */
package com.melritec.performance;

public class BR {
  /**
   * _all is id 0 and the only id that this package's DataBinderMapperImpl.convertBrIdToString maps
   * back to a string; every other id here gives null there.
   */
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int afterData = 2;

  public static final int change = 3;

  public static final int check = 4;

  /**
   * chg (5) follows check (4) because 'e' sorts before 'g' at the third letter.
   */
  public static final int chg = 5;

  public static final int counter_id = 6;

  public static final int currentTitle = 7;

  public static final int data = 8;

  public static final int dataEmpty = 9;

  public static final int expand = 10;

  public static final int format = 11;

  public static final int fragment = 12;

  public static final int group = 13;

  public static final int icon = 14;

  public static final int imgUrl = 15;

  /**
   * index_rate comes before industry_rate since 'e' precedes 'u'.
   */
  public static final int index_rate = 16;

  public static final int industry_rate = 17;

  public static final int isAll = 18;

  public static final int isExpand = 19;

  public static final int isStock = 20;

  /**
   * isVAHK follows isStock because 'V' sorts after 'S'.
   */
  public static final int isVAHK = 21;

  public static final int item = 22;

  /**
   * item2 and item3 follow item, as a longer name with the same prefix sorts later.
   */
  public static final int item2 = 23;

  public static final int item3 = 24;

  public static final int lock = 25;

  public static final int lrvm = 26;

  public static final int managerInfo = 27;

  public static final int marketId = 28;

  public static final int marketValueStr = 29;

  public static final int model = 30;

  public static final int name = 31;

  public static final int percent = 32;

  public static final int proxy = 33;

  public static final int searchMainDolphinCardView = 34;

  /**
   * self (35) precedes showAll (36) because 'e' sorts before 'h'.
   */
  public static final int self = 35;

  public static final int showAll = 36;

  public static final int showArrow = 37;

  public static final int showAvatar = 38;

  public static final int showCK = 39;

  public static final int showChange = 40;

  public static final int showChart = 41;

  public static final int showCount = 42;

  public static final int showDesc = 43;

  public static final int showEmpty = 44;

  public static final int showExpand = 45;

  public static final int showFinancialInfo = 46;

  public static final int showFollow = 47;

  public static final int showGradeContent = 48;

  public static final int showIndustry = 49;

  public static final int showIndustryChart = 50;

  public static final int showIndustryDetail = 51;

  public static final int showIndustryList = 52;

  public static final int showIndustryRank = 53;

  public static final int showInfo = 54;

  public static final int showLine = 55;

  public static final int showMore = 56;

  public static final int showPK = 57;

  public static final int showRankArrow = 58;

  public static final int showRoot = 59;

  public static final int showShare = 60;

  public static final int showStyleStock = 61;

  public static final int showTips = 62;

  public static final int showTitle = 63;

  public static final int showTopNews = 64;

  public static final int showTrap = 65;

  public static final int showValueDesc = 66;

  public static final int showWiki = 67;

  public static final int source = 68;

  public static final int statusModel = 69;

  public static final int stock_rate = 70;

  /**
   * text (71) and txt (73) are split by title (72), since 'i' lies between 'e' and 'x'.
   */
  public static final int text = 71;

  public static final int title = 72;

  public static final int txt = 73;

  public static final int uiHandler = 74;

  public static final int utils = 75;

  public static final int viewHolder = 76;

  public static final int viewModel = 77;

  public static final int viewType = 78;

  /**
   * vm is the last name and the highest id, 79.
   */
  public static final int vm = 79;
}
