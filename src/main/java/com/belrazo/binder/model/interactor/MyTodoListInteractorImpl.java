package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyTodoListInteractorImpl implements MyTodoListInteractor {

    private UserBindersInteractor userBindersInteractor;

    @Override
    public void init() {
        userBindersInteractor = new UserBindersInteractorImpl();
    }

    @Override
    public void retrieveTodoList(final Interactor.Callback<List<AbsTodo>> listener) {
        userBindersInteractor.retrieveBinders(true, new Interactor.Callback() {
            @Override
            public void onCompleted(Object result) {
                // The raw Callback hands back an Object, so the result is cast to a Collection of
                // UserBinder here.
                handleBinders((Collection<UserBinder>) result);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (listener != null) {
                    listener.onError(errCode, errMsg);
                }
            }

            private void handleBinders(Collection<UserBinder> binders) {
                List<AbsTodo> listTodo = new ArrayList<>();
                if (binders != null) {
                    // Sorting works on a copy, so the collection returned by retrieveBinders keeps
                    // its own order.
                    List<UserBinder> binderList = new ArrayList<UserBinder>(binders);
                    Collections.sort(binderList, binderComparator);
                    for (UserBinder binder : binderList) {
                        if (binder == null || binder.getStatus() == 10)
                            continue;
                        BinderObject binderObject = binder.getInnerBinder();
                        if (binderObject == null) continue;
                        List<AbsTodo> todoList = binderObject.getMyTodoList();
                        if (todoList != null && !todoList.isEmpty()) {
                            listTodo.addAll(todoList);
                        }
                    }
                }
                // Also called when binders is null or nothing matched, and then it passes an empty
                // list.
                if (listener != null)
                    listener.onCompleted(listTodo);
            }
        });
    }

    // Sort Binder list, most recent first
    private Comparator binderComparator = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareBinders((UserBinder) lhs, (UserBinder) rhs);
        }

        public int compareBinders(UserBinder binder1, UserBinder binder2) {
            long l = computeSortTime(binder1);
            long r = computeSortTime(binder2);
            if (l == r) {
                return 0;
            }
            // The order is reversed so the larger time sorts first: comparing 200 with 100 gives
            // -1, so the binder at 200 leads.
            return l < r ? 1 : -1;
        }
    };

    private long computeSortTime(UserBinder binder) {
        if (binder == null) {
            return 0;
        }
        long sortTime = binder.getLastFeedTimestamp();
        // A zero or negative last-feed timestamp falls back to the inner binder's updated time;
        // for example, 0 with an updated time of 500 gives 500.
        if (sortTime <= 0 && binder.getInnerBinder() != null) {
            sortTime = binder.getInnerBinder().getUpdatedTime();
        }
        return sortTime;
    }
}
