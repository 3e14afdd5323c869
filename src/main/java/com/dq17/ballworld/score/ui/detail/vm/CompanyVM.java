/*
 * Backs a screen for picking followed companies: it loads the user's followed list and the full
 * company list through MatchHttpApi, posts each result or error to a LiveData field, and sends the
 * edited list back. Every followed list loaded from the server is deep-copied off the main thread
 * into rawData, which hasChange later uses as the baseline. Server lists pass through fixData,
 * which sets a ban flag from a fixed name set. The full list is flattened from letter groups, with
 * the head letter placed on one middle item per group, and the remaining helpers sort, look up,
 * mark and count items in lists the caller passes in.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.entity.ComitBookBean;
import com.yb.ballworld.baselib.api.entity.ComitBookReqBody;
import com.yb.ballworld.baselib.api.entity.CusDataBean;
import com.yb.ballworld.baselib.api.entity.CusResDataBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.baserx.OnRxSubListener;
import com.yb.ballworld.common.baserx.RxScheduler;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CompanyVM extends BaseViewModel {

    /**
     * Fixed set of company names that fixData marks as banned; entries are upper-cased so the
     * match ignores the case of Latin letters.
     */
    private static List<String> books = new ArrayList<>();

    static {
        books.add("bet365".toUpperCase());
        books.add("威廉希尔".toUpperCase());
        books.add("澳彩".toUpperCase());
        books.add("金宝博".toUpperCase());
        books.add("HG皇冠".toUpperCase());
    }

    private MatchHttpApi httpApi;
    /**
     * Result of getMyBook and resetBook; observers tell a reset result apart by its tag being
     * true.
     */
    public MutableLiveData<LiveDataResult<List<CusDataBean>>> myBookData;
    public MutableLiveData<LiveDataResult<List<CusDataBean>>> companyData;
    public MutableLiveData<LiveDataResult<String>> saveCompanyData;

    /**
     * Snapshot of the last followed list from the server, kept apart from the posted list so
     * on-screen edits do not change the baseline that hasChange compares against.
     */
    private List<CusDataBean> rawData;

    public CompanyVM(Application application) {
        super(application);
        httpApi = new MatchHttpApi();
        myBookData = new MutableLiveData<>();
        companyData = new MutableLiveData<>();
        saveCompanyData = new MutableLiveData<>();
    }

    /**
     * 获取我关注的公司
     */
    public void getMyBook() {
        httpApi.getMyBook(new ScopeCallback<List<CusDataBean>>(this) {
            @Override
            public void onSuccess(List<CusDataBean> data) {
                // Ban flags are set before posting so observers never see the list without them.
                fixData(data);
                LiveDataResult<List<CusDataBean>> result = new LiveDataResult<>();
                result.setData(data);
                myBookData.setValue(result);
                // The copy is made asynchronously, so rawData is only updated after the posted
                // value; a hasChange call in between still sees the previous baseline.
                copyData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<CusDataBean>> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? AppUtils.getString(R.string.score_net_exception_try_again) : errMsg);
                myBookData.setValue(result);
                // Clears the baseline on failure, so hasChange then reports any non-empty list as
                // changed.
                copyData(null);
            }
        });
    }

    /**
     * 重置我关注的公司
     */
    public void resetBook() {
        httpApi.resetBook(new ScopeCallback<List<CusDataBean>>(this) {
            @Override
            public void onSuccess(List<CusDataBean> data) {
                fixData(data);
                LiveDataResult<List<CusDataBean>> result = new LiveDataResult<>();
                result.setData(data);
                // The tag marks this value as coming from a reset rather than a normal load.
                result.setTag(true);
                myBookData.setValue(result);
                copyData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<CusDataBean>> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? AppUtils.getString(R.string.score_net_exception_try_again) : errMsg);
                myBookData.setValue(result);
                copyData(null);
            }
        });
    }

    /**
     * 获取所有公司
     */
    public void getCompany() {
        httpApi.getMoreCompany(new ScopeCallback<CusResDataBean>(this) {
            @Override
            public void onSuccess(CusResDataBean data) {
                // Flattens the letter groups in the order "#", A to Z into one list, setting head
                // letters and last-item flags on the items.
                List<CusDataBean> formatData = getFormatData(data);
                fixData(formatData);
                LiveDataResult<List<CusDataBean>> result = new LiveDataResult<>();
                result.setData(formatData);
                // Only the followed-list loads update rawData; this list is never used as a
                // baseline.
                companyData.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<CusDataBean>> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? AppUtils.getString(R.string.score_net_exception_try_again) : errMsg);
                companyData.setValue(result);
            }
        });
    }

    /**
     * 保存数据
     */
    public void saveCompany(List<CusDataBean> dataList) {
        // An empty or null list sends no request and posts nothing to saveCompanyData.
        if(dataList == null || dataList.size() == 0) {
            return;
        }
        ComitBookReqBody comitBookReqBody = new ComitBookReqBody();
        List<ComitBookBean> comitBookBeans = new ArrayList<>();
        // Each item maps to one ComitBookBean in the same order, carrying its top flag, id, add
        // time and default flag.
        for(CusDataBean cusDataBean : dataList) {
            boolean top = cusDataBean.isTop();
            String bookId = cusDataBean.getBookId();
            ComitBookBean cookBean = new ComitBookBean();
            cookBean.setTop(top);
            cookBean.setBookId(StringUtils.checkNull(bookId));
            cookBean.setAddTime(cusDataBean.getAddTime());
            cookBean.setIsDefault(cusDataBean.getIsDefault());
            comitBookBeans.add(cookBean);
        }
        comitBookReqBody.setComitBookList(comitBookBeans);
        httpApi.comitBook(comitBookReqBody, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(data);
                saveCompanyData.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? AppUtils
                        .getString(R.string.score_net_exception_try_again) : errMsg);
                saveCompanyData.setValue(result);
            }
        });
    }

    private void copyData(List<CusDataBean> originData) {
        // Null or empty input is stored directly with no background work.
        if(originData == null || originData.isEmpty()) {
            rawData = originData;
            return;
        }
        RxScheduler.execute(new OnRxSubListener<List<CusDataBean>>() {
            @Override
            public List<CusDataBean> onSubThread() {
                List<CusDataBean> copyData = new ArrayList<>();
                try {
                    // A Gson round trip gives a deep copy, so later changes to the posted beans do
                    // not reach rawData; only fields Gson serializes are copied.
                    String json = new Gson().toJson(originData);
                    copyData = new Gson().fromJson(json, new TypeToken<List<CusDataBean>>() {}.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If serialization throws, the empty list created above is what gets passed on.
                return DefaultV.listV(copyData);
            }
        }, new OnRxMainListener<List<CusDataBean>>() {
            @Override
            public void onMainThread(List<CusDataBean> data) {
                // The baseline is assigned on the main thread, where the LiveData results are
                // posted.
                rawData = data;
            }
        });
    }

    /**
     * 判断数据是否发生来变化
     */
    public boolean hasChange(List<CusDataBean> dataList) {
        // A null or empty edited list never counts as a change.
        if(dataList == null || dataList.isEmpty()) {
            return false;
        }
        if(rawData == null) {
            return true;
        }
        // Items are compared by position, so a pure reorder counts as a change: a baseline of ids
        // [a, b] against [b, a] returns true at index 0.
        if(rawData.size() != dataList.size()) {
            return true;
        }

        for(int i = 0; i < dataList.size(); i ++) {
            CusDataBean rawBean = rawData.get(i);
            CusDataBean bean = dataList.get(i);
            // Pairs with a null item on either side are skipped rather than treated as different.
            if(rawBean == null || bean == null) continue;
            // Only ids are compared; an item whose baseline id is empty is skipped, and a change
            // to another field such as the top flag alone returns false.
            if(!TextUtils.isEmpty(rawBean.getBookId())) {
                if(!rawBean.getBookId().equals(bean.getBookId())) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * 按规则排序
     * 置顶       按置顶时间倒序排列
     * 非置顶      系统默认的在前，再按 sortNum 排列
     */
    public void sortDataList(List<CusDataBean> dataList) {
        // Sorts in place. Example: top items with top times 9 and 5 come first in that order, then
        // untopped items with isDefault 1, then isDefault 0; within each of those groups a sortNum
        // of 2 comes before 7. Collections.sort is stable, so equal items keep their order.
        Collections.sort(dataList, new Comparator<CusDataBean>() {
            @Override
            public int compare(CusDataBean bean1, CusDataBean bean2) {
                //  若 bean1 置顶 bean2 未置顶， bean1 排在前面
                if(bean1.isTop() && !bean2.isTop()) {
                    return -1;
                }else if(!bean1.isTop() && bean2.isTop()) {
                    return 1;
                } else if(bean1.isTop() && bean2.isTop()){
                    //  都为置顶
                    //  置顶时间大的排在前面
                    if(bean1.getTopTime() < bean2.getTopTime()) {
                        return 1;
                    } else if(bean1.getTopTime() > bean2.getTopTime()) {
                        return -1;
                    }else {
                        return 0;
                    }
                }else {
                    //  都为未置顶
                    //  ( isDefault=1 ) 即系统默认的排在前面
                    if(bean1.getIsDefault() == 1 && bean2.getIsDefault() == 0) {
                        return -1;
                    }else if(bean1.getIsDefault() == 0 && bean2.getIsDefault() == 1) {
                        return 1;
                    }
                    //  sortNum 小的排在前面
                    else {
                        if(bean1.getSortNum() < bean2.getSortNum()) {
                            return -1;
                        }else if(bean1.getSortNum() > bean2.getSortNum()) {
                            return 1;
                        }
                        return 0;
                    }
                }
            }
        });
    }

    private List<CusDataBean> getFormatData(CusResDataBean data) {
        List<CusDataBean> result = new ArrayList<>();
        addResData("#", result, data.getNumberLeadList());
        addResData("A", result, data.getA());
        addResData("B", result, data.getB());
        addResData("C", result, data.getC());
        addResData("D", result, data.getD());
        addResData("E", result, data.getE());
        addResData("F", result, data.getF());
        addResData("G", result, data.getG());
        addResData("H", result, data.getH());
        addResData("I", result, data.getI());
        addResData("J", result, data.getJ());
        addResData("K", result, data.getK());
        addResData("L", result, data.getL());
        addResData("M", result, data.getM());
        addResData("N", result, data.getN());
        addResData("O", result, data.getO());
        addResData("P", result, data.getP());
        addResData("Q", result, data.getQ());
        addResData("R", result, data.getR());
        addResData("S", result, data.getS());
        addResData("T", result, data.getT());
        addResData("U", result, data.getU());
        addResData("V", result, data.getV());
        addResData("W", result, data.getW());
        addResData("X", result, data.getX());
        addResData("Y", result, data.getY());
        addResData("Z", result, data.getZ());
        return result;
    }

    /**
     * 对于同一个字母下的集合，字母前缀只设置在中间的一项上
     */
    private void addResData(String letter, List<CusDataBean> result, List<CusDataBean> data) {
        // Empty or null groups add nothing, so their letter does not appear in the list.
        if(data == null || data.isEmpty()) {
            return;
        }
        // The head-letter index is the middle item, or the lower of the two middle items when the
        // size is even: size 4 gives index 1, size 5 gives 2, and size 1 gives 0.
        int totalCount1 = data.size();
        int index1;
        if(totalCount1 % 2 == 0) {
            index1 = (totalCount1 / 2) - 1;
        }else {
            index1 = (totalCount1 - 1) / 2;
        }
        for(int i = 0; i < data.size(); i ++) {
            CusDataBean cusDataBean = data.get(i);
            if(i == index1) {
                cusDataBean.setHeadLetter(letter);
            }else {
                // Other items get an empty letter, which clears any letter left over from an
                // earlier load of the same beans.
                cusDataBean.setHeadLetter("");
            }
            // Marks the last item of each group, so every non-empty group has exactly one item
            // with last set.
            cusDataBean.setLast(data.size()-1 == i);
            result.add(cusDataBean);
        }
    }

    public int getIndexById(String bookId, List<CusDataBean> dataList) {
        // An empty id or a null list returns -1; otherwise the index of the first item with an
        // equal id is returned.
        if(TextUtils.isEmpty(bookId) || dataList == null) {
            return -1;
        }
        for(int i = 0; i < dataList.size(); i ++) {
            CusDataBean cusDataBean = dataList.get(i);
            if(cusDataBean != null && bookId.equals(cusDataBean.getBookId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 对bet365、威廉希尔、澳彩、金宝博、HG皇冠这几家公司标记为禁用
     */
    private static void fixData(List<CusDataBean> data) {
        // Mutates the beans in place and leaves null entries untouched.
        if(data == null) {
            return;
        }
        for(CusDataBean cusDataBean : data) {
            if(cusDataBean == null) {
                continue;
            }
            // The upper-cased name must exactly equal a set entry; partial matches are not banned.
            cusDataBean.setBan(books.contains(cusDataBean.getCnName().toUpperCase()));
        }
    }

    /**
     * Marks each item of cusData as selected when its id appears in myData; items with an empty id
     * are never selected because getIndexById returns -1 for them.
     */
    public void compare(List<CusDataBean> myData, List<CusDataBean> cusData) {
        if(cusData == null) {
            return;
        }
        for(CusDataBean cusDataBean : cusData) {
            if(cusDataBean == null) {
                continue;
            }
            cusDataBean.setSelected(getIndexById(cusDataBean.getBookId(), myData) > -1);
        }
    }

    /**
     * Deep-copies one bean through a Gson round trip off the main thread and hands the copy to
     * listener; null input returns without calling listener.
     */
    public void cloneObject(CusDataBean dataBean, OnRxMainListener<CusDataBean> listener) {
        if(dataBean == null) {
            return;
        }
        RxScheduler.execute(new OnRxSubListener<CusDataBean>() {
            @Override
            public CusDataBean onSubThread() {
                CusDataBean copyDataBean = null;
                try {
                    String json = new Gson().toJson(dataBean);
                    copyDataBean = new Gson().fromJson(json, CusDataBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed copy still yields a new empty bean, so the listener always receives a
                // non-null object.
                if(copyDataBean == null) {
                    copyDataBean = new CusDataBean();
                }
                return copyDataBean;
            }
        }, listener);
    }

    /**
     * Counts the non-null selected items; a null list gives 0.
     */
    public int getSelectedCount(List<CusDataBean> data) {
        int count = 0;
        if(data != null) {
            for(CusDataBean cusDataBean : data) {
                if(cusDataBean != null && cusDataBean.isSelected()) {
                    count ++;
                }
            }
        }
        return count;
    }
}
