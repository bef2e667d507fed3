/*
 * Declares the app's HTTP calls as a Retrofit interface. On each method, the annotations give the
 * HTTP verb, the address and how the arguments are sent: as query parameters, a raw request body,
 * or multipart parts. Most methods return RxJava Observables that emit the parsed entity, while
 * postWithJson returns a plain Call of the raw response body. The calls cover label keywords,
 * image search with its token and login, price searches for current and past auctions, praise and
 * collection toggles, hot search terms, advertising data and live room info. Fixed addresses are
 * absolute, and getToken and getAdvertisingInfo take their address at call time through @Url.
 */
package com.aldenex.app.service;

import com.aldenex.app.entity.ADEntity;
import com.aldenex.app.entity.AuctionSearchHotEntity;
import com.aldenex.app.entity.CommonEntity;
import com.aldenex.app.entity.CustomLabelEntity;
import com.aldenex.app.entity.HistoryPictureEntity;
import com.aldenex.app.entity.HomeLiveEntity;
import com.aldenex.app.entity.KeywordRankingEntity;
import com.aldenex.app.entity.OssInfoEntity;
import com.aldenex.app.entity.PriceQueryAuctioningEntity;
import com.aldenex.app.entity.PriceQueryHistoryEntity;
import com.aldenex.app.entity.RecommendKeyEntity;
import com.aldenex.app.entity.SearchHistoryVipEntity;
import com.aldenex.app.entity.SearchImgEntity;
import com.aldenex.app.entity.SearchImgHistoryEntity;
import com.aldenex.app.entity.SearchLoginEntity;
import com.aldenex.app.entity.TokenEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * The key is sent as a single query parameter, and the response is parsed into OssInfoEntity.
     */
    @GET("https://oss.example/keyOss/getKeyOssByKey")
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    Observable<OssInfoEntity> getOssInfo(@Query("key") String key);
    /**
     * This method returns a Call instead of an Observable, so the caller must run it with execute
     * or enqueue. The body is sent exactly as the caller built it, including its content type.
     */
    @POST("https://oss.example/ossFile/addOssFile")
    Call<ResponseBody> postWithJson(@Body RequestBody requestBody);

    //获取推荐关键词
    @GET("https://api.example/userVifLabel/getUserBaseLabel")
    Observable<RecommendKeyEntity> getRecommendKey(@Query("cid") String cid);

    //获取自定义标签
    @GET("https://api.example/userVifLabel/getUserVifLabel")
    Observable<CustomLabelEntity> getCustomLabel(@Query("cid") String cid);

    //添加自定义标签
    @GET("https://api.example/userVifLabel/addUserVifLabel")
    Observable<CommonEntity> addCustomLabel(@Query("cid") String cid, @Query("label") String label);
    //删除自定义标签
    @GET("https://api.example/userVifLabel/delUserVifLabel")
    Observable<CommonEntity> delCustomLabel(@Query("cid") String cid, @Query("label") String label);

    //AI搜图请求token
    @GET
    Observable<TokenEntity> getToken(@Url String url,
                                     @Query("v") String v,
                                     @Query("hid") String hid,
                                     @Query("code") String code);

    //AI搜图图片参数
    @POST("https://image.example/segmentSearch/imageSearch")
    @Multipart
    Observable<SearchImgEntity> searchImg3(@PartMap Map<String, RequestBody> map,
                                           @Part("score") RequestBody requestBody);

    //AI搜图URL
    @POST("https://image.example/segmentSearch/segmentSearch")
    Observable<SearchImgEntity> searchImg(@Body RequestBody requestBody);

    /**
     * searchImg2 posts to the same imageSearch path as searchImg3, but as one request body instead
     * of a map of multipart parts plus a score part. searchImg posts to segmentSearch.
     * historySearch, searchImgHistory and searchLogin follow the same pattern: a single body, with
     * the response parsed into their own entity types.
     */
    @POST("https://image.example/segmentSearch/imageSearch")
    Observable<SearchImgEntity> searchImg2(@Body RequestBody requestBody);
    //AI历史相册搜索
    @POST("https://image.example/segmentSearch/imageSearchUrl")
    Observable<SearchImgEntity> historySearch(@Body RequestBody requestBody);
    //AI搜图历史记录
    @POST("https://image.example/ai-query-recording/list")
    Observable<SearchImgHistoryEntity> searchImgHistory(@Body RequestBody requestBody);
    //AI搜图登陆
    @POST("https://image.example/ai-third-login/androidAuth")
    Observable<SearchLoginEntity> searchLogin(@Body RequestBody requestBody);
    //查询AI记录
    @GET("https://api.example/priceQueryOrder/getUserInfo")
    Observable<SearchHistoryVipEntity> searchHistoryVip(@Query("cid") String cid);


    //竞拍中搜索
    @GET("https://api.example/priceSearch/solrQueryVif")
    Observable<PriceQueryAuctioningEntity> queryAuctioning(@Query("auctionStatus") String auctionstatus,
                                         @Query("cid") String cid,
                                         @Query("type") String type,
                                         @Query("gname") String gname,
                                         @Query("groupid") String groupid,
                                         @Query("pageNum") String pageNum,
                                         @Query("pageSize") String pageSize,
                                         @Query("startTime") String startTime,
                                         @Query("endTime") String endTime);
    //历史成交搜索
    @GET("https://api.example/priceSearch/solrQueryCoin")
    Observable<PriceQueryHistoryEntity> queryHistory(@Query("cid") String cid,
                                         @Query("gname") String gname,
                                         @Query("startingPrice") String startingPrice,
                                         @Query("closingPrice") String closingPrice,
                                         @Query("startTime") String startTime,
                                         @Query("endTime") String endTime,
                                         @Query("pageNum") String pageNum,
                                         @Query("pageSize") String pageSize,
                                         @Query("sortType") String sortType,
                                         @Query("sort") String sort);
    //添加点赞
    @GET("https://api.example/coinCollection/addCoinPraise")
    Observable<CommonEntity> historyAddPraise(@Query("cid") String cid,
                                        @Query("gid") String gid);
    //取消点赞
    @GET("https://api.example/coinCollection/delCoinPraise")
    Observable<CommonEntity> historyCancelPraise(@Query("cid") String cid,
                                         @Query("gid") String gid);
    //添加收藏
    @GET("https://api.example/coinCollection/addCollection")
    Observable<CommonEntity> historyAddCollect(@Query("cid") String cid,
                                          @Query("gid") String gid);
    //取消收藏
    @GET("https://api.example/coinCollection/delCollection")
    Observable<CommonEntity> historyCancelCollect(@Query("cid") String cid,
                                              @Query("gid") String gid);
    //获取实拍图
    @GET("https://api.example/priceSearch/getCoinPicture")
    Observable<HistoryPictureEntity> historyPicture(@Query("cid") String cid,
                                              @Query("copyCid") String copyCid,
                                              @Query("gid") String gid);
    //获取搜索热词
    @GET("https://api.example/priceSearch/getVifHotSearch")
    Observable<AuctionSearchHotEntity> auctionSearchHot();
    //获取搜索排名
    @GET("https://api.example/priceSearch/getKeywordRanking")
    Observable<KeywordRankingEntity> getKeywordRanking();

    //获取广告配置信息
    @GET
    Observable<ADEntity> getAdvertisingInfo(@Url String url);

    // MARK: - 获取直播房间信息
    @POST("https://live.example/l.jsp")
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    Observable<HomeLiveEntity> getHomeLiveRoomInfo();
}
