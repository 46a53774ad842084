/*
 * Loads data for a word detail screen and exposes each result through its own LiveData. Network
 * lookups go through ShuowenApi with a sign value derived from the word; favorites go through the
 * favorite DAO from ShuowenDatabaseManager. Each load builds a lazy Rx chain and hands its
 * subscription to addDisposable so that onCleared can clear it. It then wraps the outcome in a
 * Resource and posts it with setValue, which LiveData allows only on the main thread, so the
 * RxSchedulers transformer must deliver results there. Favorite writes post nothing back.
 */
package com.ixlavan.shuowen.mvvm.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ixlavan.shuowen.api.ApiClient;
import com.ixlavan.shuowen.api.ShuowenApi;
import com.ixlavan.shuowen.bean.Resource;
import com.ixlavan.shuowen.bean.ResourceBeanConvert;
import com.ixlavan.shuowen.bean.Status;
import com.ixlavan.shuowen.net.netbean.ConvertBasicBean;
import com.ixlavan.shuowen.net.netbean.ShuowenSourceBean;
import com.ixlavan.shuowen.net.netbean.ShuowenYtzZiciWrapper;
import com.ixlavan.shuowen.net.netbean.ShuowenZiciBean;
import com.ixlavan.shuowen.room.Favorite;
import com.ixlavan.shuowen.room.ShuowenDatabaseManager;
import com.ixlavan.shuowen.utils.RxSchedulers;
import com.ixlavan.shuowen.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class WordDetailViewModel extends BaseAndroidViewModel {

    /**
     * Filled only by loadZiciByFlags, one field for each flag value 1, 2, 4 and 8, in that order;
     * zici below is filled by loadZiciByType instead.
     */
    private MutableLiveData<Resource<ShuowenZiciBean>> basicZici = new MutableLiveData();
    private MutableLiveData<Resource<ShuowenZiciBean>> explainZici = new MutableLiveData();
    private MutableLiveData<Resource<ShuowenZiciBean>> extraZici = new MutableLiveData();
    private MutableLiveData<Resource<ShuowenZiciBean>> relatedZici = new MutableLiveData();
    private MutableLiveData<Resource<ShuowenZiciBean>> zici = new MutableLiveData();
    private MutableLiveData<Resource<ShuowenYtzZiciWrapper>> ytzZici = new MutableLiveData();
    /**
     * Holds the stored Favorite row for the word, or null when loadFavorite finds none or fails.
     */
    private MutableLiveData<Favorite> favorite = new MutableLiveData();
    private MutableLiveData<Resource<ShuowenSourceBean>> source = new MutableLiveData();

    public WordDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Getters hand out the mutable holders themselves, so any caller can also set values on them.
     */
    public MutableLiveData<Resource<ShuowenZiciBean>> getZici() {
        return zici;
    }

    public MutableLiveData<Resource<ShuowenZiciBean>> getBasicZici() {
        return basicZici;
    }

    public MutableLiveData<Resource<ShuowenSourceBean>> getSource() {
        return source;
    }

    public MutableLiveData<Resource<ShuowenZiciBean>> getRelatedZici() {
        return relatedZici;
    }

    public MutableLiveData<Resource<ShuowenZiciBean>> getExtraZici() {
        return extraZici;
    }

    public MutableLiveData<Resource<ShuowenZiciBean>> getExplainZici() {
        return explainZici;
    }

    public MutableLiveData<Resource<ShuowenYtzZiciWrapper>> getYtzZici() {
        return ytzZici;
    }

    public MutableLiveData<Favorite> getFavorite() {
        return favorite;
    }

    /**
     * Fetches one section of a word's entry. type is passed to the API untouched, while flags
     * picks both what is requested and which of four LiveData fields gets the result.
     */
    public void loadZiciByFlags(final String word, final int type, final long flags) {
        // request signature computed over the word plus a shared salt
        String sign = ScreenUtils.bytesToMd5((word + "SIGN_SALT_PLACEHOLDER").getBytes());
        // Nothing is sent until subscribe; addDisposable keeps the subscription so onCleared can
        // clear it when the ViewModel goes away.
        addDisposable(ApiClient.getInstance(getApplication())
                .create(ShuowenApi.class)
                .getZiciByFlags(word, sign, type, flags)
                .compose(RxSchedulers.<ConvertBasicBean<ShuowenZiciBean>>ioMainObservable())
                .subscribe(new Consumer<ConvertBasicBean<ShuowenZiciBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<ShuowenZiciBean> shuowenZiciBeanConvertBasicBean) throws Exception {
                        Resource<ShuowenZiciBean> resource = new Resource<>();
                        // SUCCESS here means only that a response arrived; the server's own status
                        // goes to code. For example, a body with status 404 yields status SUCCESS,
                        // code 404, the body's message and null data, so observers must check code
                        // or data, not status alone.
                        resource.status = Status.SUCCESS;
                        resource.code = shuowenZiciBeanConvertBasicBean.getStatus();
                        resource.message = shuowenZiciBeanConvertBasicBean.getMessage();
                        // Only a status of exactly 200 fills data; any other code, including 201,
                        // leaves data null.
                        if (shuowenZiciBeanConvertBasicBean.getStatus() == 200) {
                            resource.data = shuowenZiciBeanConvertBasicBean.getData();
                        }

                        // Only exact single values route a result. Flags 3 (1 and 2 together) or
                        // 16 match no branch, so the response is fetched, then dropped, and no
                        // observer hears of it.
                        if (flags == 1) {
                            basicZici.setValue(resource);
                        } else if (flags == 2) {
                            explainZici.setValue(resource);
                        } else if (flags == 4) {
                            extraZici.setValue(resource);
                        } else if (flags == 8) {
                            relatedZici.setValue(resource);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Resource<ShuowenZiciBean> resource = new Resource<>();
                        // A network or parse failure gives FAILED with code, message and data left
                        // unset, routed by the same flag rules as a success.
                        resource.status = Status.FAILED;

                        if (flags == 1) {
                            basicZici.setValue(resource);
                        } else if (flags == 2) {
                            explainZici.setValue(resource);
                        } else if (flags == 4) {
                            extraZici.setValue(resource);
                        } else if (flags == 8) {
                            relatedZici.setValue(resource);
                        }
                    }
                })
        );
    }

    /**
     * Fetches the source for the word. Unlike the other loads, it hands the raw response to
     * ResourceBeanConvert, so how non-200 statuses are treated is decided there, not here.
     */
    public void loadSource(final String word) {
        String sign = ScreenUtils.bytesToMd5((word + "SIGN_SALT_PLACEHOLDER").getBytes());
        addDisposable(ApiClient.getInstance(getApplication())
                .create(ShuowenApi.class)
                .getSource(word, sign)
                .compose(RxSchedulers.<ConvertBasicBean<ShuowenSourceBean>>ioMainObservable())
                .subscribe(new Consumer<ConvertBasicBean<ShuowenSourceBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<ShuowenSourceBean> shuowenSourceBeanConvertBasicBean) throws Exception {
                        source.setValue(ResourceBeanConvert.success(shuowenSourceBeanConvertBasicBean));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        source.setValue(ResourceBeanConvert.<ShuowenSourceBean>error());
                    }
                })
        );
    }

    /**
     * Same shape as loadZiciByType but for the wrapper type: SUCCESS with the server status in
     * code, data only when that status is 200, and FAILED on error.
     */
    public void loadYtzZici(final String word) {
        String sign = ScreenUtils.bytesToMd5((word + "SIGN_SALT_PLACEHOLDER").getBytes());
        addDisposable(ApiClient.getInstance(getApplication())
                .create(ShuowenApi.class)
                .getYtzZici(word, sign)
                .compose(RxSchedulers.<ConvertBasicBean<ShuowenYtzZiciWrapper>>ioMainObservable())
                .subscribe(new Consumer<ConvertBasicBean<ShuowenYtzZiciWrapper>>() {
                    @Override
                    public void accept(ConvertBasicBean<ShuowenYtzZiciWrapper> shuowenYtzZiciWrapperConvertBasicBean) throws Exception {
                        Resource<ShuowenYtzZiciWrapper> resource = new Resource<>();
                        resource.status = Status.SUCCESS;
                        resource.code = shuowenYtzZiciWrapperConvertBasicBean.getStatus();
                        resource.message = shuowenYtzZiciWrapperConvertBasicBean.getMessage();
                        if (shuowenYtzZiciWrapperConvertBasicBean.getStatus() == 200) {
                            resource.data = shuowenYtzZiciWrapperConvertBasicBean.getData();
                        }

                        ytzZici.setValue(resource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Resource<ShuowenYtzZiciWrapper> resource = new Resource<>();
                        resource.status = Status.FAILED;
                        ytzZici.setValue(resource);
                    }
                })
        );
    }

    /**
     * The result is ignored and nothing is posted, so the favorite field keeps its old value until
     * loadFavorite runs again.
     */
    public void deleteFavorite(final String word) {
        // just(0) is only a trigger. The DAO call sits in map so that it runs at subscription,
        // under the schedulers applied by ioMainObservable, rather than at the moment this method
        // is called.
        addDisposable(Observable.just(0)
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(Integer integer) throws Exception {
                        ShuowenDatabaseManager.getInstance(getApplication()).getFavoriteDao().deleteByWord(word);
                        return true;
                    }
                })
                .compose(RxSchedulers.<Boolean>ioMainObservable())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    // The empty error consumer matters: without one, RxJava 2 routes an unhandled
                    // error to RxJavaPlugins, whose default is to crash the app.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                })
        );
    }


    /**
     * Fetches the full entry for the word and type into zici. It follows the same
     * SUCCESS-with-code and FAILED rules as loadZiciByFlags, but with no flag routing.
     */
    public void loadZiciByType(final String word, final int type) {
        String sign = ScreenUtils.bytesToMd5((word + "SIGN_SALT_PLACEHOLDER").getBytes());
        addDisposable(ApiClient.getInstance(getApplication())
                .create(ShuowenApi.class)
                .getZici(word, sign, type)
                .compose(RxSchedulers.<ConvertBasicBean<ShuowenZiciBean>>ioMainObservable())
                .subscribe(new Consumer<ConvertBasicBean<ShuowenZiciBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<ShuowenZiciBean> shuowenZiciBeanConvertBasicBean) throws Exception {
                        Resource<ShuowenZiciBean> resource = new Resource<>();
                        resource.status = Status.SUCCESS;
                        resource.code = shuowenZiciBeanConvertBasicBean.getStatus();
                        resource.message = shuowenZiciBeanConvertBasicBean.getMessage();
                        if (shuowenZiciBeanConvertBasicBean.getStatus() == 200) {
                            resource.data = shuowenZiciBeanConvertBasicBean.getData();
                        }

                        zici.setValue(resource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Resource<ShuowenZiciBean> resource = new Resource<>();
                        resource.status = Status.FAILED;
                        zici.setValue(resource);
                    }
                })
        );
    }

    /**
     * The lookup result is posted as-is. A word that is not saved gives null, which RxJava carries
     * as an error, so the error handler posts null: the word shows as not saved.
     */
    public void loadFavorite(final String word) {
        addDisposable(Observable.just(0)
                .map(new Function<Integer, Favorite>() {
                    @Override
                    public Favorite apply(Integer integer) throws Exception {
                        return ShuowenDatabaseManager.getInstance(getApplication()).getFavoriteDao().findByWord(word);
                    }
                })
                .compose(RxSchedulers.<Favorite>ioMainObservable())
                .subscribe(new Consumer<Favorite>() {
                    @Override
                    public void accept(Favorite found) throws Exception {
                        favorite.setValue(found);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A null from findByWord and a real database error both land here, so
                        // observers cannot tell a word that is not saved from a lookup that
                        // failed.
                        favorite.setValue(null);
                    }
                }));
    }

    /**
     * The insert result is computed but discarded. Observers are not notified, so callers needing
     * the saved state must reload it with loadFavorite.
     */
    public void saveFavorite(final Favorite favorite) {
        // The parameter shadows the favorite field, and the map argument shadows it again, so this
        // method never touches the LiveData field.
        addDisposable(Observable.just(favorite)
                .map(new Function<Favorite, Boolean>() {
                    @Override
                    public Boolean apply(Favorite favorite) throws Exception {
                        long insert = ShuowenDatabaseManager.getInstance(getApplication()).getFavoriteDao().insert(favorite);
                        // Any positive return counts as saved and zero or a negative value gives
                        // false, though the result goes nowhere.
                        return insert > 0;
                    }
                })
                .compose(RxSchedulers.<Boolean>ioMainObservable())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * Deletes by row id rather than by word text. Both the outcome and any error are ignored, just
     * as in deleteFavorite.
     */
    public void deleteFavoriteById(final int id) {
        addDisposable(Observable.just(0)
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(Integer integer) throws Exception {
                        ShuowenDatabaseManager.getInstance(getApplication()).getFavoriteDao().deleteById(id);
                        return true;
                    }
                })
                .compose(RxSchedulers.<Boolean>ioMainObservable())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

}
