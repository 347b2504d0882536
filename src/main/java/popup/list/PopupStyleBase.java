package popup.list;

/** Base of the list popup's static style helpers (divider colours and the like). */
public abstract class PopupStyleBase {
}
