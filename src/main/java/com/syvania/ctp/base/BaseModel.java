/*
 * Generic server reply holding a string code, a message and a payload of type T. BaseAction reads
 * the code to choose success or failure.
 */
package com.syvania.ctp.base;

/**
 * 接口返回的统一格式：{"code":"0","message":"...","data":{...}}，code为"0"表示成功
 */
public class BaseModel<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
