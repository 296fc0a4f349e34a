/*
 * Loads a person's weight history from BongService with blocking Retrofit execute calls, so
 * callers need to run its methods off the main thread, and it caches results by group id. A group
 * id is a day offset from today, and computeRange turns a pair of offsets into start and end
 * timestamps. Requests name the person by familyUserId from AppState when accountType is 0 and by
 * the account's id otherwise. Daily lists are served from dailyCache up to the first uncached day,
 * then fetched from that day on and written back day by day.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.BongService;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.DailyWeight;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.HourlyWeight;
import cn.dalrerel.bong.model.WeightInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Response;

public final class WeightHistoryPresenter implements WeightContract.WeightPresenterContract {

    private FitAccount account;
    private BongService service;
    private WeightContract.WeightView view;

    /**
     * Shared by every computeRange call, which resets it to the current time each time. The pages
     * and the summary load on parallel IO threads, so computeRange is synchronized: unguarded, one
     * call's fields mixed into another's range (a week page asked for no days or the week before).
     */
    private Calendar calendar;
    private int accountType;
    /**
     * Keyed by day offset. The sizes are initial capacities only, and nothing here removes
     * entries.
     */
    private ConcurrentHashMap<Integer, HourlyWeight> hourlyCache = new ConcurrentHashMap<>(31);
    private ConcurrentHashMap<Integer, WeightInfo> dailyCache = new ConcurrentHashMap<>(60);

    public WeightHistoryPresenter(FitAccount account, int accountType, WeightContract.WeightView view) {
        this.accountType = accountType;
        this.view = view;
        this.account = account;
        this.service = BongApp.getComponent().getApi();
        calendar = Calendar.getInstance();
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * Start is 00:00:00.000 of the day from days after today, and end is 23:59:59.999 of the day
     * to days after today, in the default time zone. Example: from -6 and to 0 cover the six days
     * before today plus today. Calendar.add rolls over month and year ends.
     */
    private synchronized long[] computeRange(int from, int to) {
        long[] ret = new long[2];
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DAY_OF_MONTH, from);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        ret[0] = calendar.getTimeInMillis();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DAY_OF_MONTH, to);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        ret[1] = calendar.getTimeInMillis();
        return ret;
    }

    @Override
    public HourlyWeight getHourlyWeight(int groupId) throws IOException {
        // Only a successful response whose body reports success is cached. Any other outcome
        // returns null and is retried on the next call, and an IOException from execute propagates
        // with nothing cached.
        HourlyWeight weight = hourlyCache.get(groupId);
        if (weight == null) {
            LoginedParams params = new LoginedParams();
            // The same offset at both ends gives that one whole day.
            long[] range = computeRange(groupId, groupId);
            params.append("startTime", String.valueOf(range[0]))
                    .append("endTime", String.valueOf(range[1]));
            if (accountType == 0) {
                params.append("familyUserId", String.valueOf(AppState.getInstance().getUserId()));
            } else {
                params.append("bongFitUserId", String.valueOf(account.getId()));
            }
            Response<BaseModel<HourlyWeight>> response = service.getHourlyWeight(params).execute();
            if (response.isSuccessful()) {
                BaseModel<HourlyWeight> body = response.body();
                if (body != null && body.success()) {
                    weight = body.getResult();
                    hourlyCache.put(groupId, weight);
                }
            } else {
                weight = null;
            }
        }
        return weight;
    }

    @Override
    public float getGoalWeight() {
        return account.getGoalWeight();
    }

    @Override
    public List<WeightInfo> getDailyWeights(int startGroupId, int endGroupId) throws IOException {
        new StringBuilder("getDailyWeight() called with: startOffset = [").append(startGroupId).append("], endOffset = [").append(endGroupId).append("]");
        List<WeightInfo> list = new ArrayList<>();
        // 10000 marks "every day in the range was cached"
        int from = 10000;
        // Copies cached days in order and stops at the first gap; everything from the gap to
        // endGroupId is fetched again, even days cached after it. Example: range -6..0 with -6 and
        // -5 cached gives those two plus a fetch of -4..0. If startGroupId exceeds endGroupId, the
        // list is empty.
        for (int i = startGroupId; i <= endGroupId; i++) {
            WeightInfo info = dailyCache.get(i);
            if (info == null) {
                from = i;
                break;
            } else {
                list.add(info);
            }
        }
        if (from != 10000) {
            List<WeightInfo> fetched = fetchDailyWeights(from, endGroupId);
            // A failed fetch returns null, which leaves only the cached prefix.
            if (fetched != null) list.addAll(fetched);
        }
        return list;
    }

    private List<WeightInfo> fetchDailyWeights(final int startGroupId, int endGroupId) throws IOException {
        LoginedParams params = new LoginedParams();
        long[] range = computeRange(startGroupId, endGroupId);
        params.append("startTime", String.valueOf(range[0]))
                .append("endTime", String.valueOf(range[1]));
        if (accountType == 0) {
            params.append("familyUserId", String.valueOf(AppState.getInstance().getUserId()));
        } else {
            params.append("bongFitUserId", String.valueOf(account.getId()));
        }
        Response<BaseModel<DailyWeight>> response = service.getDailyWeight(params).execute();
        if (response.isSuccessful()) {
            BaseModel<DailyWeight> body = response.body();
            if (body != null && body.success()) {
                DailyWeight dailyWeight = body.getResult();
                List<WeightInfo> dailyFit = new ArrayList<>(dailyWeight.getDailyFit());
                // Sorted by ascending date so list positions run in day order.
                Collections.sort(dailyFit, new Comparator<WeightInfo>() {
                    @Override
                    public int compare(WeightInfo lhs, WeightInfo rhs) {
                        return (int) (lhs.getDate() - rhs.getDate());
                    }
                });
                // Entries are matched to days by position, not by their dates: the n-th sorted
                // entry is cached under startGroupId + n while entries remain. Example: a fetch of
                // -4..0 that returns three entries caches -4, -3 and -2 only, though all three are
                // returned.
                for (int i = startGroupId; i <= endGroupId && dailyFit.size() > i - startGroupId; i++) {
                    dailyCache.put(i, dailyFit.get(i - startGroupId));
                }
                return dailyFit;
            }
        }
        return null;
    }


}
