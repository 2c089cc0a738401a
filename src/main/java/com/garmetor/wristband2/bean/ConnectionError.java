/*
 * A plain holder passed along when the link to the wristband fails; it pairs the cause with the
 * retry decision and the retry count, and adds no logic beyond getters, setters and toString.
 */
package com.garmetor.wristband2.bean;

/**
 * Why a connection to the wristband broke, and whether the manager tries again.
 */
public class ConnectionError {

    private Throwable throwable;
    private boolean retry;
    private int retryTimes;

    /**
     * Leaves throwable null, retry false and retryTimes 0 until the setters fill them in.
     */
    public ConnectionError() {
    }

    /**
     * Stores the three values as given; a null cause is kept as null and prints as "null" in
     * toString.
     */
    public ConnectionError(Throwable throwable, boolean retry, int retryTimes) {
        this.throwable = throwable;
        this.retry = retry;
        this.retryTimes = retryTimes;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public boolean isRetry() {
        return retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    @Override
    public String toString() {
        return "ConnectionError{" +
                "throwable=" + throwable +
                ", retry=" + retry +
                ", retryTimes=" + retryTimes +
                '}';
    }
}
