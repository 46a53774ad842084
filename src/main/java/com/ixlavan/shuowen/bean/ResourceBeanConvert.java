/*
 * Builds Resource results: error() gives a bare FAILED resource, and success() copies the code and
 * message from a ConvertBasicBean and keeps its data only when the code is 200.
 */
package com.ixlavan.shuowen.bean;

import com.ixlavan.shuowen.net.netbean.ConvertBasicBean;

public class ResourceBeanConvert {

    public static <T> Resource<T> error() {
        Resource<T> tResource = new Resource<>();
        tResource.status = Status.FAILED;
        return tResource;
    }

    /**
     * The status is SUCCESS whenever a response object arrived, whatever its code; for example,
     * code 404 gives status SUCCESS, code 404 and data left at its default, so callers must check
     * code as well as status.
     */
    public static <T> Resource<T> success(ConvertBasicBean<T> convertBasicBean) {
        Resource<T> tResource = new Resource<>();
        tResource.status = Status.SUCCESS;
        tResource.code = convertBasicBean.getStatus();
        tResource.message = convertBasicBean.getMessage();
        if (convertBasicBean.getStatus() == 200) {
            tResource.data = convertBasicBean.getData();
        }
        return tResource;
    }
}
