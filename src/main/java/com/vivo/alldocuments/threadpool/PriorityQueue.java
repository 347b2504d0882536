/*
 * A PriorityBlockingQueue whose remove override just hands the call to the superclass.
 */
package com.vivo.alldocuments.threadpool;

import java.util.concurrent.PriorityBlockingQueue;

public class PriorityQueue<T> extends PriorityBlockingQueue<T> {

    @Override
    public boolean remove(Object o) {
        return super.remove(o);
    }
}
