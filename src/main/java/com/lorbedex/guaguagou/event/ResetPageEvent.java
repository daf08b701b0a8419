/*
 * Event holding the target page number in curPage, set by its constructor.
 */
package com.lorbedex.guaguagou.event;

public class ResetPageEvent extends BaseEvent {

    public int curPage;

    public ResetPageEvent(int curPage) {
        this.curPage = curPage;
    }
    //跳转到某一页
}
