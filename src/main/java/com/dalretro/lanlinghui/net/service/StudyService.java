/*
 * Declares the Retrofit endpoints for the learning area. These cover category subscription and its
 * latest content, subscribable and applied tags, content catalogs and bookmarks, article details,
 * and the learning home page and search. They also cover course lists, details, related courses
 * and view, favour and forward actions, plus the composer section with data-center figures,
 * application, menu, level, recommended composers and activity lists. Each method returns a
 * Flowable of BaseResp, so nothing is sent until the Flowable is subscribed, and the type argument
 * tells the converter which payload to parse. Bookmarks are added by catalog id but deleted by a
 * bookmark id, so the add and delete calls do not share a key.
 */
package com.dalretro.lanlinghui.net.service;

import com.dalretro.lanlinghui.entry.login.NewAllTag;
import com.dalretro.lanlinghui.entry.login.NewMajorTag;
import com.dalretro.lanlinghui.entry.my.ComposerDataCenter;
import com.dalretro.lanlinghui.entry.my.ComposerLevel;
import com.dalretro.lanlinghui.entry.my.creation.ActiveBean;
import com.dalretro.lanlinghui.entry.study.ArticleDetails;
import com.dalretro.lanlinghui.entry.study.Bookmark;
import com.dalretro.lanlinghui.entry.study.CatalogBean;
import com.dalretro.lanlinghui.entry.study.CategoryVideo;
import com.dalretro.lanlinghui.entry.study.ComposerApply;
import com.dalretro.lanlinghui.entry.study.ComposerExplain;
import com.dalretro.lanlinghui.entry.study.CourseVideo;
import com.dalretro.lanlinghui.entry.study.Courses;
import com.dalretro.lanlinghui.entry.study.CoursesBean;
import com.dalretro.lanlinghui.entry.study.LearnHome;
import com.dalretro.lanlinghui.entry.study.LearnTag;
import com.dalretro.lanlinghui.entry.study.LearnTagBean;
import com.dalretro.lanlinghui.entry.study.LearnVideo;
import com.dalretro.lanlinghui.entry.study.Menu;
import com.dalretro.lanlinghui.entry.study.MenuContent;
import com.dalretro.lanlinghui.entry.study.NewCategoryContent;
import com.dalretro.lanlinghui.entry.study.RecommendCreatorBean;
import com.dalretro.lanlinghui.entry.study.RecommendLearnVideo;
import com.dalretro.lanlinghui.entry.study.request.ComposerApplyRequest;
import com.dalretro.lanlinghui.net.BaseResp;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit's create builds the implementation at runtime. Paths written as literals that begin
 * with a slash are resolved against the host of the configured base URL, so any path segment on
 * that base URL is dropped for them. For example, a base URL ending in /api/ with the literal
 * /app/v1/learn/home yields host/app/v1/learn/home.
 */
public interface StudyService {
    /**
     * Only tags, subscription and subscriptionUp concatenate PREFIX into their paths, and every
     * later endpoint uses a literal path, so changing PREFIX moves just those three. The
     * concatenation is legal inside annotations because an interface field is implicitly static
     * final and so forms a compile-time constant.
     */
    String PREFIX = "";

    /**
     * 学习最新的内容的标题
     */
    @Deprecated
    @GET(PREFIX + "/app/v1/major/category/{categoryId}/tags")
    Flowable<BaseResp<LearnTagBean>> tags(@Path("categoryId") int categoryId);


    /**
     * 专区订阅
     */
    @POST(PREFIX + "/app/v1/major/category/{categoryId}/subscription")
    Flowable<BaseResp> subscription(@Path("categoryId") int categoryId);

    /**
     * Posts, with no body, to the up action for the same category id that subscription takes. The
     * reply is declared as a raw BaseResp with no payload type.
     */
    @POST(PREFIX + "/app/v1/major/category/{categoryId}/up")
    Flowable<BaseResp> subscriptionUp(@Path("categoryId") int categoryId);


    /**
     *  获取专区订阅的 最新内容
     */
    @GET("/app/v1/major/category/{categoryId}/content")
    Flowable<BaseResp<NewCategoryContent>> categoryContent(@Path("categoryId") int categoryId);


    /**
     *   专区订阅内容的视频列表  通过内容id查询
     */
    @GET("/app/v1/major/content/{contentId}/learn/videos")
    Flowable<BaseResp<List<CategoryVideo>>> categoryLearnVideo(@Path("contentId") long contentId, @Query("keyword") String keyword,
                                                               @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    /**
     *  所有可被订阅的标签 包括系
     */
    @GET("/app/v1/all/tags")
    Flowable<BaseResp<List<NewAllTag>>> allTags();

    /**
     *  所有可被订阅的标签
     */
    @GET("/app/v1/all/tags/new")
    Flowable<BaseResp<List<NewAllTag>>> getAllTags(@Query("tagType") String tagType);

    /**
     *  申请订阅的标签
     */
    @GET("/app/v1/apply/tags")
    Flowable<BaseResp<List<NewAllTag>>> applyTags();

    /**
     *   获取专业分类列表  ， 用于切换分类
     */
    @GET("/app/v1/major/tags")
    Flowable<BaseResp<List<NewMajorTag>>> majorTags();

    /**
     *  定制结构列表： 只获取当前订阅的专区标签列表 课程、文章、精华
     */
    @GET("/app/v1/major/content/{contentId}/catalogs")
    Flowable<BaseResp<List<CatalogBean>>> catalogs(@Path("contentId") int contentId, @Query("orderBy") String orderBy,
                                                   @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     *  获取书签列表
     */
    @GET("/app/v1/major/content/{contentId}/bookmarks")
    Flowable<BaseResp<List<Bookmark>>> bookmarks(@Path("contentId") int contentId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     *  增加书签
     */
    @POST("/app/v1/major/catalog/{catalogId}/bookmark")
    Flowable<BaseResp<Integer>> addBookmark(@Path("catalogId") int catalogId);

    /**
     *  删除书签
     */
    @DELETE("/app/v1/major/catalog/bookmark/{bookmarkId}")
    Flowable<BaseResp> deleteBookmark(@Path("bookmarkId") int bookmarkId);


    /**
     *  获取文章内容详情
     */
    @GET("/app/v1/major/content/catalog/{catalogId}")
    Flowable<BaseResp<ArticleDetails>> articleDetails(@Path("catalogId") int catalogId);



    /*********************************************--- 首页---**************************************************/


    /**
     *  获取主页列表
     */
    @GET("/app/v1/learn/home")
    Flowable<BaseResp<LearnHome>> learnHome();

    /**
     *  学习搜索
     */
    @GET("/app/v1/learn/search")
    Flowable<BaseResp<List<LearnTag>>> learnSearch(@Query("keyword") String keyword, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);



    /**
     *  系精选
     */
    @GET("/app/v1/learn/home/major-recommend")
    Flowable<BaseResp<RecommendLearnVideo>> getRecommendLearnVideo(@Query("pageNo") int pageNo);

    /**
     *  课程浏览
     */
    @POST("/app/v1/my/course/{courseId}/view")
    Flowable<BaseResp> courseView(@Path("courseId") int courseId);


    /**
     *  获取课程列表
     * @param pageNo
     * @param pageSize
     */
    @GET("/app/v1/my/composer/courses")
    Flowable<BaseResp<List<Courses>>> courses(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize
                                              );

    /**
     *  获取学习视频 -- 课程学习\精选
     */
    @GET("/app/v1/learn/video/{learnVideoId}")
    Flowable<BaseResp<LearnVideo>> learnVideo(@Path("learnVideoId") int learnVideoId);


    /**
     *   课程详情
     * @param courseId
     * @return
     */
    @GET("/app/v1/my/course/{courseId}")
    Flowable<BaseResp<CourseVideo>> getCourseDetail(@Path("courseId") int courseId);


    /**
     *   获取课程列表
     * @param pageNo
     * @param pageSize
     * @param videoType 视频类型（联播、创播）
     * @return
     */
    @GET("/app/v1/my/course")
    Flowable<BaseResp<CoursesBean>> getCourseList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                  @Query("videoType") String videoType);


    /**
     *   获取相关课程
     * @param courseId
     * @return
     */
    @GET("/app/v1/my/course/recommend/{courseId}")
    Flowable<BaseResp<List<CoursesBean.Bean>>> getRecommendList(@Path("courseId") int courseId);

    /**
     *  喜欢课程
     */
    @POST("/app/v1/my/course/{courseId}/favour")
    Flowable<BaseResp<Object>> favourCourse(@Path("courseId") int courseId);

    /**
     *  转发课程
     */
    @POST("/app/v1/my/course/{courseId}/transponder")
    Flowable<BaseResp<Boolean>> transpondCourse(@Path("courseId") int courseId);


    /*******************************************-- 精选-------********************************************************/
    /**
     *  作者详情
     */
    @GET("/app/v1/my/composer/data/all/total")
    Flowable<BaseResp<ComposerDataCenter>> composerDataAllTotal(@Query("dataSourceType") String dataSourceType);

    /**
     * Shares the dataSourceType query with composerDataAllTotal and adds a type query, and both
     * replies parse into ComposerDataCenter. Retrofit leaves either query out of the URL when its
     * value is null.
     */
    @GET("/app/v1/my/composer/data/all/table")
    Flowable<BaseResp<ComposerDataCenter>> composerDataTable(@Query("type") String type, @Query("dataSourceType") String dataSourceType);

    /**
     * This GET overload of composerApply takes no arguments and returns the ComposerApply payload.
     * The POST overload below shares the same path and is chosen when a ComposerApplyRequest is
     * passed.
     */
    @GET("/app/v1/my/composer/apply")
    Flowable<BaseResp<ComposerApply>> composerApply();

    /**
     * Reads the explain resource under the apply path and returns a ComposerExplain payload,
     * taking no parameters.
     */
    @GET("/app/v1/my/composer/apply/explain")
    Flowable<BaseResp<ComposerExplain>> composerExplain();

    /**
     * Sends the ComposerApplyRequest through the converter as the body to the same path the GET
     * overload reads. The reply declares no payload type.
     */
    @POST("/app/v1/my/composer/apply")
    Flowable<BaseResp> composerApply(@Body ComposerApplyRequest composerApplyRequest);


    /**
     *  数据中心-目录
     */
    @GET("/app/v1/my/composer/menu")
    Flowable<BaseResp<List<Menu>>> menu();

    /**
     *  数据中心-目录
     */
    @GET("/app/v1/my/composer/menu/{contentId}")
    Flowable<BaseResp<MenuContent>> menuContentId(@Path("contentId") int contentId);


    /**
     * The request carries no id or query, so which composer's level comes back is not chosen by
     * this method's arguments. The reply parses into ComposerLevel.
     */
    @GET("/app/v1/my/composer/level")
    Flowable<BaseResp<ComposerLevel>> composerLevel();

    /**
     *  推荐精选
     */
    @GET("/app/v1/learn/home/composer-recommend")
    Flowable<BaseResp<RecommendCreatorBean>> getRecommendCreator(@Query("pageNo") int pageNo,@Query("pageSize") int pageSize,
                                                                 @Query("categoryId") int categoryId,@Query("deviceToken") String deviceToken);


    /**
     *  用户活动
     */
    @GET("/app/v1/activity/list")
    Flowable<BaseResp<List<ActiveBean>>> getActiveList(@Query("type") String type,@Query("pageNo") int pageNo);

}
