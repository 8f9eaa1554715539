/*
 * Checked exception that carries an API error message. toString returns only that message, which
 * is null after the no-argument constructor.
 */
package com.pridelix.broadband.exception;

public class ApiException extends Exception {

    private String message;

    //提供无参的构造方法
    public ApiException() {

    }

    //这个异常的父类是Exception
    //如果想自定义异常信息，就必须继承父类的构造方法
    public ApiException(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
