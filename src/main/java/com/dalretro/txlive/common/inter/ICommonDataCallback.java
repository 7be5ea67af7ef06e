/*
 * Result callback: data plus a cache flag, or an error code and message.
 */
package com.dalretro.txlive.common.inter;

public interface ICommonDataCallback<T> {

    void onSuccess(T data,boolean isFromCache);

    void onError(String code,String msg);

}
