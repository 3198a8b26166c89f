/*
 * Drives the plan detail screen. subscribe first shows the plan's banner, name and description,
 * then downloads the text at the plan's src and parses it with Gson into a BiblePlanDetailed,
 * which is stored and handed to the view. requestBiblePlanItem depends on that stored model and
 * does nothing until the download has succeeded. It merges locally stored read marks into the
 * chosen day's sections before showing them. saveBiblePlanStatus reconciles a check toggle with
 * the stored row for that day and position, and startBiblePlan inserts a plan row stamped with the
 * current time.
 */
package org.teltabex.app.module.bible;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.teltabex.app.database.DbManager;
import org.teltabex.app.database.entity.BiblePlanDayEntity;
import org.teltabex.app.database.entity.BiblePlanEntity;
import org.teltabex.app.model.BiblePlanDetailed;
import org.teltabex.app.model.bible.BiblePlanItem;
import org.teltabex.app.model.bible.BiblePlanSection;
import org.teltabex.app.module.bible.repository.BiblePlanRepository;
import org.teltabex.app.utils.EasterApiCallback;
import org.teltabex.app.utils.EasterApiRequest;
import org.teltabex.easter.api.model.response.BiblePlan;
import org.teltabex.easter.api.model.response.ResultModel;

public class BiblePlanDetailedPresenterImpl implements BiblePlanDetailedPV.BiblePlanDetainedPresenter {

    /**
     * Supplied at construction; its id and src are used by every call below.
     */
    private BiblePlan mBiblePlan;
    /**
     * Stays null until the download parses; requestBiblePlanItem checks it before use.
     */
    private BiblePlanDetailed mBibleDetailed;
    private BiblePlanDetailedPV.BiblePlanDetailedView mBiblePlanDetailedView;


    public BiblePlanDetailedPresenterImpl(BiblePlanDetailedPV.BiblePlanDetailedView biblePlanDetailedView, BiblePlan biblePlan) {
        this.mBiblePlanDetailedView = biblePlanDetailedView;
        this.mBiblePlan = biblePlan;
        this.mBiblePlanDetailedView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        mBiblePlanDetailedView.showInfo(mBiblePlan.getBanner(), mBiblePlan.getName(), mBiblePlan.getDescription());
        loadBiblePlanDetailed();
    }

    private void loadBiblePlanDetailed() {
        EasterApiRequest.getText(mBiblePlan.getSrc(), null, false, new EasterApiCallback<String>() {
            @Override
            public void onSuccess(String res) {
                Gson gson =new Gson();
                // Each successful load replaces the previous model, so a later subscribe refreshes
                // the content.
                mBibleDetailed = gson.fromJson(res, BiblePlanDetailed.class);
                mBiblePlanDetailedView.setContentModel(mBibleDetailed);
            }

            @Override
            public void onFailed(ResultModel res) {

            }

            @Override
            public void onUnAuthorization(ResultModel res) {

            }
        });
    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void startBiblePlan() {
        // Stores the plan id with System.currentTimeMillis() as its start time; the two trailing
        // zeros are passed as given.
        DbManager.getInstance().getBiblePlanEntityDao().insert(new BiblePlanEntity(mBiblePlan.getId(), System.currentTimeMillis(), 0, 0));
    }

    @Override
    public void requestBiblePlanItem(final int current) {
        // current must index an existing item: with 7 items, days 0 to 6 go on, and day 7 returns
        // without reaching the view.
        if (mBibleDetailed == null || mBibleDetailed.getBiblePlanItemList() == null || mBibleDetailed.getBiblePlanItemList().size() <= current)
            return;

        BiblePlanRepository.getBiblePlanDaysByIdAndDay(mBiblePlan.getId(), current, new Observer<List<BiblePlanDayEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<BiblePlanDayEntity> dayEntityList) {
                BiblePlanItem item = mBibleDetailed.getBiblePlanItemList().get(current);
                List<BiblePlanSection> sections = item.getPlans();
                // For each section index i, the first stored row whose position equals i sets that
                // section's read flag. The row is then removed and the loop breaks, because
                // removing inside a for-each without breaking would throw on the next step.
                // Example: with rows at positions 0 and 2 and three sections, sections 0 and 2
                // take their stored status and section 1 keeps its existing flag.
                if (dayEntityList.size() > 0) {
                    for (int i = 0; i < sections.size(); i++) {
                        BiblePlanSection section = sections.get(i);
                        if (dayEntityList.size() > 0) {
                            for (BiblePlanDayEntity dayEntity : dayEntityList) {
                                if (dayEntity.position == i) {
                                    section.setRead(dayEntity.readStatus);
                                    dayEntityList.remove(dayEntity);
                                    break;
                                }
                            }
                        }
                    }
                }
                // Runs even when no rows were found, in which case the item is shown with its
                // sections unchanged.
                mBiblePlanDetailedView.showContent(mBiblePlan.getId(), current, item);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void saveBiblePlanStatus(final int currentDay, final int position, final boolean isChecked) {
        // The lookup is by plan id, day and position, and only the first returned row is examined.
        BiblePlanRepository.getBiblePlanDaysByIdDayPosition(mBiblePlan.getId(), currentDay, position, new Observer<List<BiblePlanDayEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            // syncStatus 0, 1 and 2 decide each step here. A checked mark adds a row only when
            // none exists. An existing row is rewritten only when its status is 1 or it is unread.
            @Override
            public void onNext(List<BiblePlanDayEntity> dayEntityList) {
                if (isChecked) {
                    if (dayEntityList.size() > 0) {
                        BiblePlanDayEntity dayEntity = dayEntityList.get(0);
                        // Example: a read row with syncStatus 2 or 0 is left as it is, while a
                        // read row with status 1 or any unread row is rewritten.
                        if (dayEntity != null && (dayEntity.syncStatus == 1 || !dayEntity.readStatus)) {
                            // The row that was found is written again under its id, read and with
                            // syncStatus 0.
                            BiblePlanRepository.updateBiblePlanDay(new BiblePlanDayEntity(dayEntity.id, mBiblePlan.getId(), currentDay, position, isChecked, 0));
                        }
                    } else {
                        // With no stored row, a checked mark becomes a new read row with
                        // syncStatus 0.
                        BiblePlanRepository.addBiblePlanDay(new BiblePlanDayEntity(mBiblePlan.getId(), currentDay, position, isChecked, 0));
                    }
                } else {
                    if (dayEntityList.size() > 0) {
                        BiblePlanDayEntity dayEntity = dayEntityList.get(0);
                        if (dayEntity != null) {
                            // Unchecking never changes readStatus here: a syncStatus 0 row is
                            // deleted, a status 2 row is moved to 1 and saved, and a status 1 row
                            // is left unchanged.
                            switch (dayEntity.syncStatus) {
                                case 0:
                                    BiblePlanRepository.removeBiblePlanDay(dayEntity);
                                    break;
                                case 2:
                                    dayEntity.syncStatus = 1;
                                    BiblePlanRepository.updateBiblePlanDay(dayEntity);
                                    break;
                                case 1:
                                    break;
                            }
                        }
                    } else {
                        // Unchecking with no stored row still adds a row, with readStatus false
                        // and syncStatus 0.
                        BiblePlanRepository.addBiblePlanDay(new BiblePlanDayEntity(mBiblePlan.getId(), currentDay, position, isChecked, 0));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });

    }
}
