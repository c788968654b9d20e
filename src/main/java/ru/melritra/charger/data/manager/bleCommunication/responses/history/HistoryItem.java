/*
 * Abstract serializable base for history entries: a uid that the subclasses shown use for
 * equality, a relative time and the charge event.
 */
package ru.melritra.charger.data.manager.bleCommunication.responses.history;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import ru.melritra.charger.data.manager.bleCommunication.ChargeEvent;

@Getter
@Setter
public abstract class HistoryItem implements Serializable{

    protected long uid;

    protected long relativeTime;

    protected ChargeEvent event;

}
