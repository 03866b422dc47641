// Stand-in for androidx.lifecycle:lifecycle-runtime's LifecycleRegistry (an AAR from Google's Maven
// repository, not on the class path here): holds a state and moves every observer step by step
// to it, as the real registry does (an observer added late gets the events it missed).
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final Map<LifecycleObserver, ObserverWithState> observers = new LinkedHashMap<>();
    private final LifecycleOwner owner;
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        for (ObserverWithState o : new ArrayList<>(observers.values())) {
            if (observers.get(o.observer) == o) {
                o.moveTo(state);
            }
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        ObserverWithState o = new ObserverWithState(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        observers.put(observer, o);
        o.moveTo(state);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    private class ObserverWithState {
        final LifecycleObserver observer;
        final LifecycleEventObserver target;
        State state;

        ObserverWithState(LifecycleObserver observer, State state) {
            this.observer = observer;
            this.target = Lifecycling.lifecycleEventObserver(observer);
            this.state = state;
        }

        void moveTo(State to) {
            while (state.compareTo(to) < 0 && observers.get(observer) == this) {
                Event e = Event.upFrom(state);
                state = e.getTargetState();
                target.onStateChanged(owner, e);
            }
            while (state.compareTo(to) > 0 && observers.get(observer) == this) {
                Event e = Event.downFrom(state);
                state = e.getTargetState();
                target.onStateChanged(owner, e);
            }
        }
    }
}
