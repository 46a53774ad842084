package com.ixlavan.shuowen.api;

import com.ixlavan.shuowen.net.netbean.CommonResp;
import com.ixlavan.shuowen.net.netbean.ConvertBasicBean;
import com.ixlavan.shuowen.net.netbean.ShuowenSourceBean;
import com.ixlavan.shuowen.net.netbean.ShuowenYtzZiciWrapper;
import com.ixlavan.shuowen.net.netbean.ShuowenZiciBean;
import com.ixlavan.shuowen.net.netbean.WywNewsWrapper;
import com.ixlavan.shuowen.net.netbean.WywZiciIndex;
import com.ixlavan.shuowen.user.UserInfo;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's calls. Every answer has a status: 200 with data, -200 when nothing matches. The
 * character calls carry a sign, the MD5 of the word followed by the app's salt.
 */
public interface ShuowenApi {
    /** The character to study today. */
    @GET("study/zici")
    Observable<ConvertBasicBean<ShuowenZiciBean>> getStudyZici();

    /** One page (1-based) of news; extra holds the base URL of the pages. */
    @GET("news")
    Observable<ConvertBasicBean<WywNewsWrapper>> getNews(@Query("page") int page, @Query("size") int size);

    @GET("zici/search")
    Observable<ConvertBasicBean<ShuowenZiciBean>> searchZi(@Query("word") String word, @Query("sign") String sign);

    /** The fields that flags selects: 1 basic, 2 Duan's notes, 4 Xu Kai's notes, 8 vernacular. */
    @GET("zici/flags")
    Observable<ConvertBasicBean<ShuowenZiciBean>> getZiciByFlags(@Query("word") String word, @Query("sign") String sign,
                                                                 @Query("type") int type, @Query("flags") long flags);

    /** The character with its Kangxi entry. */
    @GET("zici")
    Observable<ConvertBasicBean<ShuowenZiciBean>> getZici(@Query("word") String word, @Query("sign") String sign, @Query("type") int type);

    @GET("zici/source")
    Observable<ConvertBasicBean<ShuowenSourceBean>> getSource(@Query("word") String word, @Query("sign") String sign);

    @GET("zici/ytz")
    Observable<ConvertBasicBean<ShuowenYtzZiciWrapper>> getYtzZici(@Query("word") String word, @Query("sign") String sign);

    /** Every character, grouped by the initial of its pinyin. */
    @GET("zici/index")
    Observable<ConvertBasicBean<List<WywZiciIndex>>> getZiciIndex();

    /** Sends a login code to the phone; the sign is the MD5 of the phone followed by the salt. */
    @FormUrlEncoded
    @POST("user/sendCode")
    Observable<CommonResp> sendCode(@Field("phone") String phone, @Field("sign") String sign);

    /** Logs in with the code sent; the sign is the MD5 of phone, code and salt. */
    @FormUrlEncoded
    @POST("user/login")
    Observable<ConvertBasicBean<UserInfo>> login(@Field("phone") String phone, @Field("code") String code, @Field("sign") String sign);
}
