/*
 * Serves the search box in two modes chosen by request code. Code 286 fetches hot searches: the
 * response is parsed as a HotSearchBean, and its comma-separated string becomes a list for
 * showHotSearch. Any other code fetches suggestions, parsed as a SearchHintBean and shown through
 * showHints only when the list is non-empty. Requests go through a NetCheckedStringRequester with
 * the keyword. Failures and messages are ignored for 286; for other codes they show an empty error
 * state or the message. Clicking a hint passes its string to selectHint.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.domain.HotSearchBean;
import net.wellarex.app.domain.SearchHintBean;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.presenter.BasicListCallback;
import net.wellarex.app.request.RequestHandler;
import net.wellarex.app.request2.NetCheckedStringRequester;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.ui.views.SearchCallback;

/**
 * 输入框联想词语以及输入框热门搜索回调
 */
public class SearchHintPresenter implements ResultCallback, BasicListCallback {


    private SearchCallback view = null;
    private RequestHandler model = null;

    public SearchHintPresenter(SearchCallback view) {
        this.view = view;
        model = new NetCheckedStringRequester(this);
    }

    /**
     * requestCode is recorded in load and again here. onFailure and onMessage therefore compare
     * against the code of the last request.
     */
    @Override
    public void onSuccess(int requestCode, Object data) {
        view.showLoading();
        String ret = (String) data;
        int code = requestCode;
        this.requestCode = code;

        Logger.debug("SearchHintPresenterImpl",ret);


        if(requestCode == 286){
            try {
                HotSearchBean model = GsonHelper.getInstance().fromJson(ret, HotSearchBean.class);
                if (model!=null){
                   // An unsuccessful hot-search response changes nothing on the view.
                   if (model.isSuccess()){
                       String hotString = model.getSysConfigApp().getHotSearch();
                       Logger.debug("hotString",hotString);
                       // For example "a,b,c" gives three entries; a null hot string throws and is
                       // only logged.
                       String [] hotArray = hotString.split(",");
                       List<String> hotStringList = new ArrayList<>();
                       for (int i = 0; i <hotArray.length ; i++) {
                           Logger.debug("hotArray",hotArray[i]);
                           hotStringList.add(hotArray[i]);
                       }
                       if (hotStringList!=null) {
                        view.showHotSearch(hotStringList);
                       }
                   }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }else {
            try {
                SearchHintBean model = GsonHelper.getInstance().fromJson(ret, SearchHintBean.class);
                if (model!=null){
                    // Suggestions appear only when status is "0" and the list has at least one
                    // entry; otherwise the view is left as is.
                    if ("0".equals(model.getStatus())){
                        List<SearchHintBean.ValueEntity> value = model.getValue();
                        if (value!=null&&value.size()>0){
                            view.showHints(value);
                        }
                    }
                }
            } catch (Exception e) {
                // Suggestion parse errors are printed to the stack trace rather than sent to
                // Logger.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        if (requestCode!=286) {
            view.showLoading();
            // errorMsg is not shown; the state view gets an empty message and no action.
            view.showStateOnce(true, "", null);
        }
    }

    @Override
    public void onMessage(String errorMsg) {
        if (requestCode!=286) {
            view.showLoading();
            view.showMessage(errorMsg);
        }
    }

    @Override
    public void onStart() {

    }

    /**
     * Written by both load and onSuccess; it is 0 before any request.
     */
    private int requestCode;

    @Override
    public void load(String keyword, int requestCode, boolean showProgress) {
        // Store requestCode so onFailure and onMessage see the code of this request.
        this.requestCode = requestCode;
        view.showLoading();
        if (showProgress) {
            view.showState(true, "");
        }
        // showProgress only decides the state view; the requester always receives false.
        model.request(keyword, requestCode, false);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // data must be a String; any other type throws ClassCastException.
        this.view.selectHint((String) data);
    }

    @Override
    public void start() {
    }

    @Override
    public void release() {
        model.cancel();
        view = null;
    }
}
