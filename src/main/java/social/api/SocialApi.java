/*
 * Declares the client side of the community backend as one annotated interface. Each method names
 * an HTTP verb and a path, and its annotated arguments become path segments (Path), single fields
 * (Param), arrays (ParamArray) or maps (ParamMap). The shared instance in service is built by
 * NetworkManager from these declarations, and each method returns an ApiCall typed with the entity
 * its response maps to, so callers go through SocialApi.service and then run the returned call.
 * Several paths are reached by two methods with different argument sets, and many reads carry a
 * Cacheable validity, so choosing a method chooses both the fields sent and whether a validity
 * applies. Paging differs per endpoint: tail_mark strings, next_params maps, page and size
 * numbers, or score and id pairs.
 */
package social.api;

import com.alibaba.fastjson.JSONObject;
import com.melritec.android.mdcomment.export.entity.CollectionArticleWrapper;
import com.melritec.android.mdcomment.export.entity.CollectionDetailWrapper;
import com.melritec.android.mdcomment.export.entity.CollectionTopicWrapper;
import com.melritec.android.mdcomment.export.entity.Container;
import com.melritec.android.mdcomment.export.entity.ContainerGroupWrapper;
import com.melritec.android.mdcomment.export.entity.ContainerSearchWrapper;
import com.melritec.android.mdcomment.export.entity.ContainerStockDataWrapper;
import com.melritec.android.mdcomment.export.entity.HotRedEntity;
import com.melritec.android.mdcomment.export.entity.MyContainerWrapper;
import com.melritec.android.mdcomment.export.entity.ProfileActivityWrapper;
import com.melritec.android.mdcomment.export.entity.TopicActivityFeaturedWrapper;
import com.melritec.android.mdcomment.export.entity.TopicActivityFollowWrapper;
import com.melritec.android.mdcomment.export.entity.TopicActivitySolicitArticleWrapper;
import com.melritec.android.mdcomment.export.entity.TopicCountInfo;
import com.melritec.android.mdcomment.export.entity.TopicDetail;
import com.melritec.android.mdcomment.export.entity.TopicEntity;
import com.melritec.android.mdcomment.export.entity.TopicStockPriceLine;
import com.melritec.android.mdcomment.export.entity.TopicStockTrendMention;
import com.melritec.android.mdcomment.export.entity.TopicStockViewDataWrapper;
import com.melritec.android.mdcomment.export.entity.TopicVoteDisRunWrapper;
import com.melritec.android.mdnews.export.entity.ProfileCourseWrapper;
import com.melritec.common.global.entity.FPageResult;
import com.melritec.common.global.entity.OrderPoints;
import com.melritec.common.global.entity.ProfileBadges;
import com.melritec.common.global.entity.ProfileBadgesSetting;
import com.melritec.common.global.entity.RankAccountWrap;
import com.melritec.common.global.entity.SearchUser;
import com.melritec.common.global.entity.Stock;
import com.melritec.common.global.entity.StockGroupCollect;
import com.melritec.common.global.entity.StockGroupShareListWrapper;
import com.melritec.common.global.entity.StockKLine;
import com.melritec.core.network.annotation.CacheKeySuffix;
import com.melritec.core.network.annotation.Cacheable;
import com.melritec.core.network.annotation.DELETE;
import com.melritec.core.network.annotation.GET;
import com.melritec.core.network.annotation.IsTrade;
import com.melritec.core.network.annotation.POST;
import com.melritec.core.network.annotation.PUT;
import com.melritec.core.network.annotation.Param;
import com.melritec.core.network.annotation.ParamArray;
import com.melritec.core.network.annotation.ParamMap;
import com.melritec.core.network.annotation.Path;
import com.melritec.core.network.ApiCall;
import com.melritec.core.network.NetworkManager;
import com.melritec.libcomment.entity.ArticleCreateWrapper;
import com.melritec.libcomment.entity.Attachment;
import com.melritec.libcomment.entity.ChatGptHistory;
import com.melritec.libcomment.entity.ChatGptHotQuestion;
import com.melritec.libcomment.entity.ChatGptIdEntity;
import com.melritec.libcomment.entity.ChatGptInviteCode;
import com.melritec.libcomment.entity.ChatGptInviteCodeAccept;
import com.melritec.libcomment.entity.ChatGptInviteCodeHas;
import com.melritec.libcomment.entity.ChatGptRelativeInfoEntity;
import com.melritec.libcomment.entity.ChatGptSuggestionEntity;
import com.melritec.libcomment.entity.ChatGptTemplates;
import com.melritec.libcomment.entity.CommentCreateWrapper;
import com.melritec.libcomment.entity.CommentFold;
import com.melritec.libcomment.entity.CommentOrder;
import com.melritec.libcomment.entity.CommentPin;
import com.melritec.libcomment.entity.CommentStockProfileWrapper;
import com.melritec.libcomment.entity.CommentViewHistory;
import com.melritec.libcomment.entity.CommentWrapper;
import com.melritec.libcomment.entity.CommunitySummary;
import com.melritec.libcomment.entity.FeaturedHashTagsWrapper;
import com.melritec.libcomment.entity.FollowUserListWrapper;
import com.melritec.libcomment.entity.FollowUserWrapper;
import com.melritec.libcomment.entity.Guessing;
import com.melritec.libcomment.entity.MentionUserWrapper;
import com.melritec.libcomment.entity.NewsStockDetailModel;
import com.melritec.libcomment.entity.ProfileSearchContainerWrapper;
import com.melritec.libcomment.entity.SearchArticle;
import com.melritec.libcomment.entity.ShareListDetailEntity;
import com.melritec.libcomment.entity.ShareListFollowers;
import com.melritec.libcomment.entity.ShareListLogFullEntity;
import com.melritec.libcomment.entity.ShareListStocksInfo;
import com.melritec.libcomment.entity.ShareListSubscribedEntity;
import com.melritec.libcomment.entity.StockActiveSpeakerWrapper;
import com.melritec.libcomment.entity.StockDarenWrapper;
import com.melritec.libcomment.entity.StockKlineMineInfo;
import com.melritec.libcomment.entity.StockMasterWrapper;
import com.melritec.libcomment.entity.TopicStockDataWrapper;
import com.melritec.libcomment.entity.TopicStockRecommendMemberView;
import com.melritec.libcomment.entity.TopicStockRecommendMemberWrapper;
import com.melritec.libcomment.entity.UserBlockWrapper;

import java.util.Map;

/**
 * Groups the endpoints for topics, comments, collections, badges, the portai chat, share lists,
 * quotes and content feeds; apart from the service constant, it holds only abstract request
 * methods, with no default or static ones.
 */
public interface SocialApi {

    /**
     * Interface fields are implicitly public static final, so this instance is created once, when
     * SocialApi is first initialized, and every caller shares it; whatever
     * NetworkManager.getInstance() relies on must be ready before service is first touched.
     */
    SocialApi service = NetworkManager.getInstance().create(SocialApi.class);

    /**
     * The validity is a long product: 1000L·60·60·24·7 = 604,800,000, a week when read as
     * milliseconds; other methods write the same number as an int product or as the literal
     * 604800000.
     */
    @Cacheable(cacheValidity = 1000L * 60 * 60 * 24 * 7, value = true)
    @GET("/social/hot_sharelists")
    ApiCall<StockGroupCollect> getHotSharelists();

    /**
     * One of three methods here marked IsTrade(true), with getStockHoldingPeriod and
     * getStockPlDetail; end_at takes a primitive long, so the caller must give a timestamp and
     * cannot pass null.
     */
    @GET("/social/trade_securities")
    @IsTrade(true)
    ApiCall<FPageResult<Stock>> getTradeSecurities(@Param("end_at") long timestamp);

    /**
     * This call and the next two each key on one counter_id string; the view and the member list
     * return different wrapper types, so each is a separate request.
     */
    @GET("/social/recommend_member_view")
    ApiCall<TopicStockRecommendMemberView> getRecommendMemberView(@Param("counter_id") String counterId);

    @GET("/social/recommend_member")
    ApiCall<TopicStockRecommendMemberWrapper> getRecommendMembers(@Param("counter_id") String counterId);

    @GET("/social/badges/stockholders")
    ApiCall<StockMasterWrapper> getStockholders(@Param("counter_id") String counterId);

    /**
     * The argument is named topicId but is sent as article_id; the response stays a raw fastjson
     * JSONObject instead of a typed entity, so callers read its fields by key.
     */
    @POST("/social/profile/pin")
    ApiCall<JSONObject> pinProfileArticle(@Param("article_id") String topicId);

    /**
     * kind is an int code whose meanings are set by the server; target_type and target_id name the
     * item, the same pair that setContentPrivate and commonReport send.
     */
    @POST("/social/admin/ban")
    ApiCall<Object> banContent(@Param("target_type") String type, @Param("target_id") String id, @Param("kind") int kind);

    /**
     * ParamArray sends the whole ids array under one name, so several drafts go out in one
     * request.
     */
    @POST("/social/delete_draft_topics")
    ApiCall<Object> deleteDraftTopics(@ParamArray("ids") String[] ids);

    /**
     * Paging uses the tail_mark string with limit; simple is a primitive boolean, so the caller
     * must always give it.
     */
    @GET("/social/lb_sharelists")
    ApiCall<StockGroupShareListWrapper> getLbShareLists(@Param("simple") boolean simple, @Param("limit") int limit, @Param("tail_mark") String tailMark);

    /**
     * GET on /social/views reads the history, while recordView posts to the same path and
     * clearViews posts to its clear subpath; target_type is sent alongside the tail_mark and limit
     * paging pair.
     */
    @GET("/social/views")
    ApiCall<CommentViewHistory> getViewHistory(@Param("target_type") String target_type, @Param("tail_mark") String tailMark, @Param("limit") int limit);

    /**
     * k carries the search text and collection_id scopes the search to one collection, paged with
     * limit and tail_mark.
     */
    @GET("/social/collections/search_topics")
    ApiCall<CollectionArticleWrapper> searchCollectionTopics(@Param("k") String search, @Param("collection_id") String collectionId, @Param("limit") int limit, @Param("tail_mark") String tailMark);

    /**
     * Takes no arguments and leaves the response untyped as Object.
     */
    @POST("/social/views/clear")
    ApiCall<Object> clearViews();

    /**
     * member_ids goes as one array field, so several members are sent in a single post.
     */
    @POST("/social/popup/recommends")
    ApiCall<Object> recommendPopup(@ParamArray("member_ids") String[] memberIds);

    @GET("/social/user/topics/count")
    ApiCall<TopicCountInfo> getUserTopicsCount();

    /**
     * Shortest validity here: 5 * 1000 = 5,000, five seconds when read as milliseconds, against an
     * hour or more on the other Cacheable reads.
     */
    @GET("/social/badges/active_speakers")
    @Cacheable(cacheValidity = 5 * 1000, value = true)
    ApiCall<StockActiveSpeakerWrapper> getActiveSpeakers(@Param("counter_id") String counterId);

    /**
     * Topic update on the unversioned path, while updateTopicV2 and updateTopicContent both PUT
     * /v2/social/topics/{id}. The id fills the {id} segment, counter, attachment and mention ids
     * go as arrays, and payment goes as a string map. kind and media_kind are primitive ints and
     * draft a primitive boolean, so every call must supply them.
     */
    @PUT("/social/topics/{id}")
    ApiCall<Object> updateTopic(
            @Path("id") String id,
            @ParamArray("counter_ids") String[] counterIds,
            @Param("title") String title,
            @Param("body") String body,
            @ParamArray("attachment_ids") String[] attachmentIds,
            @ParamArray("mention_member_ids") String[] mentionMemberIds,
            @Param("kind") int kind,
            @Param("media_kind") int mediaKind,
            @Param("payload") String payload,
            @Param("draft") boolean draft,
            @Param("license") String license,
            @ParamMap("payment") Map<String, String> payment
    );

    /**
     * Removes by path segment, not by a field: the id string is placed into {id} of the v1 path.
     */
    @DELETE("/v1/social/topics/{id}")
    ApiCall<Object> deleteTopic(@Path("id") String id);


    /**
     * Sends the URLs in one array field and gets back a page result of Attachment entries;
     * uploadAttachmentsForType posts to the v2 path with one map per item instead.
     */
    @POST("/social/attachments")
    ApiCall<FPageResult<Attachment>> uploadAttachments(
            @ParamArray("urls") String[] urls
    );

    /**
     * Validity is 1000 * 60 * 60 = 3,600,000, an hour in milliseconds; kind is sent with each
     * page, so each kind is its own request.
     */
    @GET("/v2/social/notifications")
    @Cacheable(cacheValidity = 1000 * 60 * 60, value = true)
    ApiCall<CommunitySummary> getNotifications(@Param("tail_mark") String tailMark, @Param("limit") int limit, @Param("kind") int kind);

    /**
     * Mixes paging styles: page, fed from the argument named current, with limit, plus comment_id
     * and start_time. startTime is a boxed Long, so it may be null, while limit, page and sort are
     * primitives that must be given.
     */
    @GET("/v2/social/comments")
    ApiCall<CommentWrapper> getComments(
            @Param("target_type") String type,
            @Param("target_id") String targetId,
            @Param("limit") int limit,
            @Param("page") int current,
            @Param("comment_id") String commentId,
            @Param("start_time") Long startTime,
            @Param("sort") int sort
    );

    /**
     * attachment_ids here are Integer objects, unlike the String arrays that topics use; parent_id
     * and reply_to_id are strings, and quote is a boxed Boolean that may be left null.
     */
    @POST("/v2/social/comments")
    ApiCall<CommentCreateWrapper> createComment(
            @Param("target_type") String type,
            @Param("target_id") String targetId,
            @Param("body") String body,
            @ParamArray("attachment_ids") Integer[] attachmentIds,
            @Param("parent_id") String parentId,
            @Param("reply_to_id") String replyToId,
            @Param("quote") Boolean quote
    );

    /**
     * The response is typed String, unlike the Object that most other deletes here return.
     */
    @DELETE("/v1/social/comments/{id}")
    ApiCall<String> deleteComment(
            @Path("id") String commentId
    );

    /**
     * Reads one collection by path id on v1; the topics inside come from getCollectionTopics on
     * v2, which sends the same id as a query field instead.
     */
    @GET("/v1/social/collection/{id}")
    ApiCall<CollectionDetailWrapper> getCollectionDetail(@Path("id") String collectionId);

    @GET("/v2/social/collection/topics")
    ApiCall<CollectionTopicWrapper> getCollectionTopics(@Param("id") String collectionId, @Param("limit") int limit, @Param("tail_mark") String tailMark);

    /**
     * collection_ids and topic_ids are both arrays, so one call can touch several collections and
     * topics; opreat is sent as a string under that exact key, and add_topics is a boxed Boolean
     * that may be null.
     */
    @POST("/social/collection/topics")
    ApiCall<String> updateCollectionTopics(@ParamArray("collection_ids") String[] collectionIds, @ParamArray("topic_ids") String[] topicIds, @Param("opreat") String opreat, @Param("add_topics") Boolean addToTopic);

    /**
     * Create posts only a name; update sends id and name to the same path with PUT, and both
     * return the collection detail wrapper.
     */
    @POST("/social/collection")
    ApiCall<CollectionDetailWrapper> createCollection(@Param("name") String name);

    @PUT("/social/collection")
    ApiCall<CollectionDetailWrapper> updateCollection(@Param("id") String id, @Param("name") String name);

    /**
     * One pin path serves both directions through the boxed delete flag, which may also be null.
     */
    @POST("/social/collection/pin")
    ApiCall<Object> pinCollection(@Param("id") String id, @Param("delete") Boolean delete);

    /**
     * DELETE on the unversioned collection path, with the id as a path segment.
     */
    @DELETE("/social/collection/{id}")
    ApiCall<Object> deleteCollection(@Path("id") String id);

    /**
     * Validity is 1000 * 60 * 60 * 24 = 86,400,000, a day in milliseconds; the member id is a path
     * segment, so each member's badges are read from a distinct path.
     */
    @GET("/social/profile/{member_id}/badges")
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24, value = true)
    ApiCall<ProfileBadges> getProfileBadges(@Path("member_id") String memberId);

    /**
     * GET and POST share /social/badge/show: this read returns the settings entity, and
     * updateBadgeShow writes them.
     */
    @GET("/social/badge/show")
    ApiCall<ProfileBadgesSetting> getBadgeShow();

    /**
     * wear is an int flag rather than a boolean, sent with the member_badge_id string.
     */
    @POST("/social/wear/badge")
    ApiCall<Object> wearBadge(
            @Param("member_badge_id") String memberBadgeId,
            @Param("wear") int wear
    );

    /**
     * All nine settings are primitive ints and none is optional in the signature, so an update
     * sends every value, not only the changed ones.
     */
    @POST("/social/badge/show")
    ApiCall<Object> updateBadgeShow(
            @Param("show_content") int showContent,
            @Param("show_order") int showOrder,
            @Param("show_stock") int showStock,
            @Param("show_stock_rate") int showStockRate,
            @Param("show_assets_rate") int showAssetsRate,
            @Param("show_invest_rate") int showInvestRate,
            @Param("dynamic_wear_stock") int dynamicWearStock,
            @Param("dynamic_wear_stock_rate") int dynamicWearStockRate,
            @Param("show_stock_amount") int showStockAmount
    );

    /**
     * Validity is 1000 * 60 * 10 = 600,000, ten minutes in milliseconds; is_first and popup are
     * primitive booleans sent on every request.
     */
    @GET("/social/portai/templates")
    @Cacheable(cacheValidity = 1000 * 60 * 10, value = true)
    ApiCall<ChatGptTemplates> getPortaiTemplates(@Param("target_id") String targetId, @Param("target_type") String targetType, @Param("is_first") boolean isFirst, @Param("popup") boolean popup);

    /**
     * Posts target_type to a v1 portai path and returns the hot-question entity.
     */
    @POST("/v1/portai/nav_questions")
    ApiCall<ChatGptHotQuestion> getNavQuestions(@Param("target_type") String targetType);

    /**
     * The only portai call here with no chat_id argument; the suggestion, related-info and dialog
     * calls each take one.
     */
    @GET("/social/portai/chat_id")
    ApiCall<ChatGptIdEntity> getPortaiChatId();

    /**
     * Sends only the chat_id and question, while related_info adds the target_id and target_type
     * pair.
     */
    @POST("/social/portai/suggestion")
    ApiCall<ChatGptSuggestionEntity> getPortaiSuggestion(@Param("chat_id") String chatId, @Param("question") String question);

    @POST("/social/portai/related_info")
    ApiCall<ChatGptRelativeInfoEntity> getPortaiRelatedInfo(@Param("chat_id") String chatId, @Param("question") String question, @Param("target_id") String targetId, @Param("target_type") String targetType);


    /**
     * Dialogs are looked up by the target pair, not by chat_id.
     */
    @GET("/social/portai/dialogs")
    ApiCall<ChatGptHistory> getPortaiDialogs(@Param("target_id") String targetId, @Param("target_type") String targetType);

    @GET("/social/portai/quick_invite")
    ApiCall<ChatGptInviteCodeHas> getQuickInviteStatus();

    /**
     * Beyond the fields of getPortaiRelatedInfo it also sends questionId, keyed in camel case
     * rather than snake case, and its answer is typed as a plain String.
     */
    @POST("/social/portai/dialog")
    ApiCall<String> sendPortaiDialog(@Param("chat_id") String chatId, @Param("question") String question, @Param("target_id") String targetId, @Param("target_type") String targetType, @Param("questionId") String questionId);

    /**
     * Posts to the same /social/views path that getViewHistory reads with GET.
     */
    @POST("/social/views")
    ApiCall<Object> recordView(@Param("target_id") String targetId, @Param("target_type") String targetType);

    @POST("/social/profile/block")
    ApiCall<UserBlockWrapper> blockProfile(@Param("member_id") String memberId);

    /**
     * private is a primitive int flag; createTopic, updateTopicV2 and updateTopicContent send an
     * int under the same key.
     */
    @POST("/social/content/private")
    ApiCall<Object> setContentPrivate(@Param("target_type") String type, @Param("target_id") String targetId, @Param("private") int isPrivate);

    /* ****************社区个人页*********************** */

    @PUT("/social/profile/activity")
    ApiCall<String> updateProfileActivity(@Param("id") String activityId);

    @GET("/social/member_accounts")
    ApiCall<RankAccountWrap> getMemberAccounts();

    /**
     * Mention candidates are looked up by one topic_id.
     */
    @GET("/social/mention/members")
    ApiCall<MentionUserWrapper> getMentionMembers(@Param("topic_id") String topicId);


    //股友会
    @GET("/social/sharelists/{stock_group_id}")
    ApiCall<ShareListDetailEntity> getShareListDetail(
            @Path("stock_group_id") String stockGroupId,
            @Param("subscription") boolean subscription,
            @Param("constituent") boolean constituent,
            @Param("constituent_change_log") boolean constituentChangeLog,
            @Param("quote") boolean quote
    );

    /**
     * year is passed as a String, not a number, with sharelist_id fed from stockGroupId.
     */
    @GET("/social/sharelist/logs")
    ApiCall<ShareListLogFullEntity> getShareListLogs(@Param("sharelist_id") String stockGroupId, @Param("year") String year);

    @POST("/social/sharelist/subscribe")
    ApiCall<ShareListSubscribedEntity> subscribeShareList(@Param("sharelist_id") String shareListId);

    /**
     * POST on the plural /social/sharelists/{id} path that getShareListDetail reads with GET;
     * description is fed from the argument named des.
     */
    @POST("/social/sharelists/{id}")
    ApiCall<Object> updateShareList(
            @Path("id") String sharelistId,
            @Param("name") String name,
            @Param("description") String des,
            @Param("cover") String cover
    );

    /**
     * Posts to the ranklist path, not a social one, and counter_ids is a single String here,
     * whereas getBriefSecurities and getStockHoldingPeriod send arrays.
     */
    @POST("/ranklist/multi/index")
    ApiCall<ShareListStocksInfo> getShareListStocksInfo(@Param("counter_ids") String counterIds);

    /**
     * option_ids is an array, so several options go out in one submission.
     */
    @POST("/social/vote/submit")
    ApiCall<TopicVoteDisRunWrapper> submitVote(
            @Param("vote_id") String voteId,
            @ParamArray("option_ids") String[] optionIds
    );

    /**
     * The v1 simple view sends a limit; getSecurityViews on the unversioned path sends visited
     * instead and returns the same wrapper type.
     */
    @GET("/v1/social/security_simple_views")
    ApiCall<ContainerStockDataWrapper> getSecuritySimpleViews(
            @Param("target_type") String targetType,
            @Param("target_id") String targetId,
            @Param("limit") int limit
    );

    /**
     * Every argument here, timestamps and line_num included, is a String, while getKlines takes
     * its line fields as ints.
     */
    @GET("/v1/quote/history_trades")
    ApiCall<FPageResult<OrderPoints>> getHistoryTrades(
            @Param("counter_id") String counterId,
            @Param("timestamp") String timestamp,
            @Param("line_num") String lineNum,
            @Param("line_type") String lineType,
            @Param("end_timestamp") String endTime
    );

    /**
     * Full v2 edit: it sends createTopic's fields minus vote, target_link_info and activity_code.
     * It shares the PUT path with updateTopicContent, which sends only body, hashtags and private.
     */
    @PUT("/v2/social/topics/{id}")
    ApiCall<ArticleCreateWrapper> updateTopicV2(
            @Path("id") String id,
            @Param("topic_type") int topicType,
            @Param("kind") int kind,
            @ParamArray("counter_ids") String[] counterIds,
            @Param("title") String title,
            @Param("body") String body,
            @ParamArray("attachment_ids") String[] attachmentIds,
            @ParamArray("mention_member_ids") String[] mentionMemberIds,
            @Param("target_type") String targetType,
            @Param("target_id") String targetId,
            @Param("media_kind") int mediaKind,
            @Param("payload") String payload,
            @Param("draft") boolean draft,
            @ParamMap("link_info") Map<String, String> linkInfo,
            @Param("license") String license,
            @ParamMap("payment") Map<String, String> payment,
            @ParamArray("hashtags") String[] hashtags,
            @Param("private") int isPrivate
    );

    @GET("/social/security_views")
    ApiCall<ContainerStockDataWrapper> getSecurityViews(
            @Param("target_type") String targetType,
            @Param("target_id") String targetId,
            @ParamArray("visited") String visited
    );

    /**
     * Shares POST /social/topic_views with getTopicViewsExpert. This variant sends only_following
     * and sort_by_score, that one sends expert, and both send visited as an Integer array with a
     * boxed limit; attitude is a primitive int the caller must give.
     */
    @POST("/social/topic_views")
    ApiCall<TopicStockViewDataWrapper> getTopicViews(
            @Param("target_type") String targetType,
            @Param("counter_id") String counterId,
            @Param("attitude") int attitude,
            @Param("only_following") Boolean onlyFollowing,
            @Param("sort_by_score") Boolean sortbyScore,
            @ParamArray("visited") Integer[] visited,
            @Param("limit") Integer limit
    );

    /**
     * Same path and response type as getTopicViews; choosing this method swaps the following and
     * score flags for the expert flag.
     */
    @POST("/social/topic_views")
    ApiCall<TopicStockViewDataWrapper> getTopicViewsExpert(
            @Param("target_type") String targetType,
            @Param("counter_id") String counterId,
            @Param("attitude") int attitude,
            @Param("expert") Boolean expert,
            @ParamArray("visited") Integer[] visited,
            @Param("limit") Integer limit
    );

    /**
     * Sends three identifiers: the target_type and target_id pair plus a counter_id.
     */
    @GET("/social/mention_securities")
    ApiCall<TopicStockTrendMention> getMentionSecurities(
            @Param("target_type") String targetType,
            @Param("target_id") String targetId,
            @Param("counter_id") String counterId
    );

    /**
     * Offers several windowing fields at once: start_at and end_at as boxed Longs, min_id and
     * max_id as strings, and days and limit as boxed Integers. Callers can pass null for any boxed
     * argument they do not use.
     */
    @GET("/social/security/articles")
    ApiCall<TopicStockDataWrapper> getSecurityArticles(
            @Param("target_type") String targetType,
            @Param("target_id") String targetId,
            @Param("counter_id") String counterId,
            @Param("start_at") Long startAt,
            @Param("end_at") Long endAt,
            @Param("min_id") String minId,
            @Param("max_id") String maxId,
            @Param("days") Integer days,
            @Param("limit") Integer limit
    );

    /**
     * Takes no arguments and returns an untyped Object.
     */
    @POST("/social/chatgpt/agreement")
    ApiCall<Object> acceptChatGptAgreement();

    /**
     * Validity is 1000 * 60 * 60 * 24 * 7 = 604,800,000, a week in milliseconds, computed in int
     * without overflow because it stays below 2,147,483,647. A 30-day span written the same way,
     * 2,592,000,000, would exceed int range, whereas the 1000L form on getHotSharelists is
     * computed in long. Paging goes through the next_params map, and suffix is marked
     * CacheKeySuffix rather than Param.
     */
    @POST("/content/containers/{id}/articles")
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    ApiCall<TopicActivityFeaturedWrapper> getContentContainersArticles(
            @Path("id") String containerId,
            @Param("type") int type,
            @Param("popular") boolean popular,
            @Param("limit") int limit,
            @ParamMap("next_params") Map<String, Object> next_params,
            @CacheKeySuffix("lb_cache_suffix") String suffix
    );

    /**
     * container_id is a query field here, while the content container reads place the id in the
     * path.
     */
    @GET("/content/stock/latest-releases")
    ApiCall<HotRedEntity> getLatestReleases(@Param("container_id") String containerId);

    /**
     * The literal 604800000 equals the week-long 1000 * 60 * 60 * 24 * 7 product used elsewhere.
     */
    @Cacheable(cacheValidity = 604800000, value = true)
    @GET("content/media/{id}")
    ApiCall<Container> getMediaContainer(
            @Path("id") String id);

    /**
     * Same literal validity and Container result as getMediaContainer, but under the social
     * institute path.
     */
    @GET("/social/institute/{id}")
    @Cacheable(cacheValidity = 604800000, value = true)
    ApiCall<Container> getInstituteContainer(
            @Path("id") String id);

    /**
     * tail_mark is an int here, while most other paged calls take it as a String.
     */
    @GET("/college/user/{member_id}/courses")
    ApiCall<ProfileCourseWrapper> getProfileCourses(
            @Path("member_id") String memberId,
            @Param("limit")int limit,
            @Param("tail_mark")int tail_mark);

    /**
     * Search paging uses score and id fields rather than tail_mark; searchUsers and searchTopics
     * send the same k, score and id trio.
     */
    @POST("/v2/search/hashtag")
    ApiCall<ContainerSearchWrapper> searchHashtags(
            @Param("k") String search,
            @Param("score") String score,
            @Param("id") String id
    );

    /**
     * Same three fields as searchHashtags, but the result is a page result of SearchUser.
     */
    @POST("/v1/search/social_users")
    ApiCall<FPageResult<SearchUser>> searchUsers(
            @Param("k") String search,
            @Param("score") String score,
            @Param("id") String id
    );

    @GET("/v2/social/featured_hashtags")
    ApiCall<FeaturedHashTagsWrapper> getFeaturedHashtags(@Param("target") String target, @Param("target_id") String targetId);

    /**
     * Reports one item with its int item_type, an algo_id string and a reason string.
     */
    @POST("/social/featured/algo_report")
    ApiCall<Object> reportFeaturedAlgo(
            @Param("item_id") String itemId,
            @Param("item_type") int itemType,
            @Param("algo_id") String algoId,
            @Param("reason") String reason
    );

    /**
     * Same shape as getMediaArticles: path id, limit, a next_params map and a CacheKeySuffix
     * argument under lb_cache_suffix, with a week-long validity.
     */
    @POST("/social/container/{id}/articles")
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    ApiCall<TopicActivityFeaturedWrapper> getContainerArticles(
            @Path("id") String id,
            @Param("limit") int limit,
            @ParamMap("next_params") Map<String, Object> next_params,
            @CacheKeySuffix("lb_cache_suffix") String suffix
    );

    /**
     * Differs from getContainerArticles only in the media segment of its path.
     */
    @POST("/social/media/{id}/articles")
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    ApiCall<TopicActivityFeaturedWrapper> getMediaArticles(
            @Path("id") String id,
            @Param("limit") int limit,
            @ParamMap("next_params") Map<String, Object> next_params,
            @CacheKeySuffix("lb_cache_suffix") String suffix
    );

    /**
     * Adds type and popular to the shared article-list shape, like getContentContainersArticles,
     * also with a week-long validity.
     */
    @POST("/social/hashtags/{id}/articles")
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    ApiCall<TopicActivityFeaturedWrapper> getHashtagArticles(
            @Path("id") String id,
            @Param("type") int type,
            @Param("popular") boolean popular,
            @Param("limit") int limit,
            @ParamMap("next_params") Map<String, Object> next_params,
            @CacheKeySuffix("lb_cache_suffix") String suffix
    );

    /**
     * member_id is fed from the argument named id, and q carries the search text.
     */
    @GET("/v1/search/container/profile")
    ApiCall<ProfileSearchContainerWrapper> searchProfileContainers(
            @Param("member_id") String id,
            @Param("q") String q
    );

    /**
     * filter_tag_key is an int fed from the argument named key, paged by limit and tail_mark.
     */
    @GET("/v2/social/subjects/{id}/topics")
    ApiCall<TopicActivitySolicitArticleWrapper> getSubjectTopics(
            @Path("id") String id,
            @Param("filter_tag_key") int key,
            @Param("limit") int limit,
            @Param("tail_mark") String tailMark
    );

    /**
     * Posts a single token field to the auth path and leaves the response as Object.
     */
    @POST("/v1/auth/auth_scan_login")
    ApiCall<Object> authScanLogin(@Param("token") String token);

    /**
     * Validity is 1000 * 60 * 60 * 24 = 86,400,000, a day in milliseconds; cold comes from isCold,
     * and paging goes through next_params.
     */
    @POST("/v3/social/activities/featured")
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24, value = true)
    ApiCall<TopicActivityFeaturedWrapper> getFeaturedActivities(@Param("show_lives") boolean showLives, @Param("cold") boolean isCold, @Param("limit") int limit, @ParamMap("next_params") Map<String, Object> next_params);

    /**
     * Same day-long validity and next_params paging as the featured feed, without the cold flag,
     * and typed with the follow wrapper.
     */
    @POST("/v2/social/activities")
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24, value = true)
    ApiCall<TopicActivityFollowWrapper> getFollowActivities(@Param("show_lives") boolean showLives, @Param("limit") int limit, @ParamMap("next_params") Map<String, Object> next_params);

    /**
     * Takes no arguments, so every call makes the same request; its day-long validity matches the
     * other feed reads.
     */
    @GET("/v1/social/article/hot")
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24, value = true)
    ApiCall<TopicActivityFeaturedWrapper> getHotArticles();

    /**
     * Folded comments come from a separate v1 endpoint, not from getComments.
     */
    @GET("/v1/social/get_folded_comments")
    ApiCall<CommentWrapper> getFoldedComments(@Param("target_id") String targetId, @Param("target_type") String targetType);

    /**
     * The fold and pin toggles each take the target pair plus a comment_id and return their own
     * entity, CommentFold or CommentPin.
     */
    @POST("/v1/social/toggle_comment_fold")
    ApiCall<CommentFold> toggleCommentFold(@Param("target_id") String targetId, @Param("target_type") String targetType, @Param("comment_id") String commentId);

    @POST("/v1/social/toggle_comment_pin")
    ApiCall<CommentPin> toggleCommentPin(@Param("target_id") String targetId, @Param("target_type") String targetType, @Param("comment_id") String commentId);

    /**
     * begin_timestamp is a primitive long that must be given, while line_type is a String here.
     */
    @GET("/v1/quote/price_line")
    ApiCall<TopicStockPriceLine> getPriceLine(@Param("counter_id") String counterId, @Param("line_type") String lineType,@Param("begin_timestamp") long timestamp);

    @GET("/v1/social/badges/high_level_speakers")
    ApiCall<StockDarenWrapper> getHighLevelSpeakers(@Param("counter_id") String counterId);

    /**
     * account_id is fed from the argument named targetMemberId.
     */
    @POST("/v1/social/switch_account")
    ApiCall<Object> switchAccount(@Param("account_id") String targetMemberId);

    @POST("/v1/member_title/switch")
    ApiCall<Object> switchMemberTitle(@Param("target_member_id") String targetMemberId, @Param("label") String label);

    /**
     * reason is an int code, and the target is the same target_type and target_id pair used
     * elsewhere.
     */
    @POST("/v1/social/report")
    ApiCall<Object> commonReport(@Param("reason") int reason, @Param("target_type") String targetType, @Param("target_id") String targetId);

    /**
     * The type field is fed from the argument named target_type.
     */
    @GET("/v1/promotion/quick-invites")
    ApiCall<ChatGptInviteCode> getQuickInvites(@Param("type") String target_type);

    @PUT("/v1/social/profile_style")
    ApiCall<Object> updateProfileStyle(@Param("show_invest_style") int show_invest_style);

    /**
     * Followers of one share list, paged by tail_mark without a limit.
     */
    @GET("/v1/social/sharelist/profiles")
    ApiCall<ShareListFollowers> getShareListFollowers(@Param("id") String id, @Param("tail_mark") String tailMark);

    /**
     * Paged by the page and size ints, a third style beside tail_mark and next_params; status is
     * an int sent with each page.
     */
    @GET("/v2/social/user/topics")
    ApiCall<FPageResult<TopicEntity>> getUserTopics(@Param("status") int status, @Param("page") int page, @Param("size") int size);

    /**
     * Reads a single topic by path id and returns TopicDetail rather than TopicEntity.
     */
    @GET("/v2/social/user/topics/{id}")
    ApiCall<TopicDetail> getUserTopic(@Path("id") String id);

    /**
     * line_type, line_num, direction and adjust_type are ints, while timestamp is a String.
     */
    @GET("/v2/quote/kline")
    ApiCall<FPageResult<StockKLine>> getKlines(
            @Param("line_type") int lineType,
            @Param("line_num") int lineNum,
            @Param("timestamp") String timestamp,
            @Param("counter_id") String counterId,
            @Param("direction") int direction,
            @Param("adjust_type") int adjustType);

    /**
     * Marked IsTrade(true); counter_ids goes as an array, and the answer comes back as a plain
     * String.
     */
    @IsTrade(true)
    @POST("/v2/portfolio/asset/stock_holding_period")
    ApiCall<String> getStockHoldingPeriod(@ParamArray("counter_ids") String[] counterIds);

    /**
     * action is an int, while start_at and end_at are Strings, unlike the Long start_at of
     * getSecurityArticles.
     */
    @GET("/v2/orders/trade_done/share")
    ApiCall<FPageResult<CommentOrder>> getTradeDoneOrdersShare(@Param("counter_id") String counterId,
                                                               @Param("action") int action,
                                                               @Param("start_at") String startAt,
                                                               @Param("end_at") String endAt);

    @GET("/v2/stock/activity/klines")
    ApiCall<StockKlineMineInfo> getStockKlineActivity(@Param("category") int category, @Param("counter_id") String counterId);

    /**
     * Deletes with POST and an id field on v2, unlike the DELETE-with-path style used for topics
     * and collections.
     */
    @POST("/v2/social/sharelist/delete")
    ApiCall<Object> deleteSharelist(@Param("id") String id);

    /**
     * Each array element is a map, so every attachment carries its own fields; the result type
     * matches uploadAttachments.
     */
    @POST("/v2/social/attachments")
    ApiCall<FPageResult<Attachment>> uploadAttachmentsForType(@ParamArray("attachments") Map<String, Object>[] map);

    /**
     * limit is fed from size, member_type and kind are strings, and paging uses the next_params
     * map.
     */
    @POST("/v2/social/follow")
    ApiCall<FollowUserListWrapper> followMembers(@Param("member_type") String memberType, @Param("kind") String kind,
                                                 @Param("member_id") String memberId, @Param("limit") int size, @ParamMap("next_params") Map<String, Object> map);

    /**
     * followUser, specialFollowUser and unfollowUser all use /v2/social/profile/following. The
     * first two POST, with specialFollowUser adding a special flag, and unfollowUser sends DELETE
     * with the same two fields.
     */
    @POST("/v2/social/profile/following")
    ApiCall<FollowUserWrapper> followUser(@Param("follow_type") String followType, @Param("following_id") String followingId);

    /**
     * The widest request here: besides updateTopicV2's fields it sends vote as an Object-valued
     * map, plus target_link_info and activity_code. topic_type, kind, media_kind and private are
     * primitive ints and draft a primitive boolean, so each must be supplied, while the String,
     * array and map arguments can be null.
     */
    @POST("/v2/social/topics")
    ApiCall<ArticleCreateWrapper> createTopic(
            @Param("topic_type") int topicType,
            @Param("kind") int kind,
            @ParamArray("counter_ids") String[] counterIds,
            @Param("title") String title,
            @Param("body") String body,
            @ParamArray("attachment_ids") String[] attachmentIds,
            @ParamArray("mention_member_ids") String[] mentionMemberIds,
            @Param("target_type") String targetType,
            @Param("target_id") String targetId,
            @Param("media_kind") int mediaKind,
            @Param("payload") String payload,
            @Param("draft") boolean draft,
            @ParamMap("link_info") Map<String, String> linkInfo,
            @Param("license") String license,
            @ParamMap("payment") Map<String, String> payment,
            @ParamMap("vote") Map<String, Object> vote,
            @Param("target_link_info") String targetLinkInfo,
            @Param("activity_code") String activityCode,
            @ParamArray("hashtags") String[] hashtags,
            @Param("private") int isPrivate
    );

    /**
     * Partial edit on the same PUT path as updateTopicV2: only body, hashtags and private go out,
     * so the other topic fields are not part of this request.
     */
    @PUT("/v2/social/topics/{id}")
    ApiCall<ArticleCreateWrapper> updateTopicContent(
            @Path("id") String id,
            @Param("body") String body,
            @ParamArray("hashtags") String[] hashtags,
            @Param("private") int isPrivate
    );

    /**
     * Sends one code field and returns its own accept entity, apart from getQuickInvites and
     * getQuickInviteStatus.
     */
    @POST("/v1/promotion/quick-invite/accept")
    ApiCall<ChatGptInviteCodeAccept> acceptPromotionInvite(@Param("code") String code);

    /**
     * The third IsTrade(true) method; period is a String sent with the counter_id.
     */
    @GET("/v2/portfolio/asset/spec_stock_pl_detail")
    @IsTrade(true)
    ApiCall<CommentStockProfileWrapper> getStockPlDetail(
            @Param("counter_id") String counterId,
            @Param("period") String period
    );

    /**
     * counter_ids goes as an array, so several securities are resolved in one request.
     */
    @POST("/news/brief_securities")
    ApiCall<NewsStockDetailModel> getBriefSecurities(@ParamArray("counter_ids") String[] counterIds);

    /**
     * Week-long validity and no arguments, so all callers share one request shape;
     * getStarredSubjects below is declared the same way.
     */
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/content/subject_groups")
    ApiCall<ContainerGroupWrapper> getSubjectGroups();

    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    @GET("/content/stared/subjects")
    ApiCall<MyContainerWrapper> getStarredSubjects();

    /**
     * star is a boxed Boolean that may be null; hashtag_id is sent next to subject_id.
     */
    @POST("/content/subject/star")
    ApiCall<Object> starSubject(@Param("subject_id") String subject_id,
                                @Param("star") Boolean star,
                                @Param("hashtag_id") String hashtag_id);

    @GET("/v1/task-system/guess-rise-fall/community-card")
    ApiCall<Guessing> getGuessRiseFallCard(@Param("counter_id") String counterId);

    /**
     * Shares its path with getProfileActivitiesPage. This variant carries the week-long validity
     * and no tail_mark, while the Page variant adds tail_mark and has no Cacheable, so first-page
     * and later-page reads are declared separately.
     */
    @GET("/v2/social/profiles/{member_id}/activities")
    @Cacheable(cacheValidity = 1000 * 60 * 60 * 24 * 7, value = true)
    ApiCall<ProfileActivityWrapper> getProfileActivities(
            @Path("member_id") String memberId,
            @Param("action") String action,
            @Param("kind") String kind,
            @Param("limit") int limit
    );

    /**
     * Differs from getProfileActivities only by the tail_mark field and the absence of a Cacheable
     * annotation.
     */
    @GET("/v2/social/profiles/{member_id}/activities")
    ApiCall<ProfileActivityWrapper> getProfileActivitiesPage(
            @Path("member_id") String memberId,
            @Param("action") String action,
            @Param("kind") String kind,
            @Param("limit") int limit,
            @Param("tail_mark") String tailMark
    );

    /**
     * created_at_timestamp travels as a String beside the score and id paging pair, and member_id
     * and type scope the search.
     */
    @POST("/v1/search/social_topics")
    ApiCall<FPageResult<SearchArticle>> searchTopics(@Param("member_id") String memberId,
                                                     @Param("type") String type,
                                                     @Param("k") String k,
                                                     @Param("score") String score,
                                                     @Param("created_at_timestamp") String createdAtTimestamp,
                                                     @Param("id") String id);

    /** Follows the account as a special follow (its posts are pushed to the member). */
    @POST("/v2/social/profile/following")
    ApiCall<FollowUserWrapper> specialFollowUser(@Param("follow_type") String followType, @Param("following_id") String followingId,
                                                 @Param("special") boolean special);

    // ---- calls the comment service makes that the list above did not declare ----

    /** Stops following the account (followUser's counterpart). */
    @DELETE("/v2/social/profile/following")
    ApiCall<FollowUserWrapper> unfollowUser(@Param("follow_type") String followType, @Param("following_id") String followingId);

    /** Toggles the user's like of a post or comment; the answer has the new state and count. */
    @POST("/v1/social/like")
    ApiCall<com.melritec.libcomment.entity.LikeResultWrapper> toggleLike(@Param("target_type") String targetType, @Param("target_id") String targetId);

    /** Keeps one editor draft (key: which editor and target, value: the text) for the member. */
    @POST("/v1/social/drafts")
    ApiCall<Object> submitPair(@Param("key") String key, @Param("value") String value);

    /** The ad popups served for one place in the app (target_type). */
    @GET("/social/ad_popups")
    ApiCall<com.melritec.libcomment.entity.SocialAdPopupWrapper> getAdPopups(@Param("target_type") String targetType);

    /** A topic container (hashtag page) by its id: header, settings, related items, votes, the member's star. */
    @GET("/content/containers/{id}")
    ApiCall<Container> getContainer(@Path("id") String id);

    /** A plain hashtag's page, by its id or, without one, by its name; same shape as getContainer. */
    @GET("/social/hashtags/detail")
    ApiCall<Container> getHashtagContainer(@Param("id") String hashtagId, @Param("name") String hashtag);
}
