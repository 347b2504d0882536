package checkcolor;

/** Gives a check box the colour of its mark for a check status (VToolbarCheckBox). */
public interface CheckColorProvider {
    int getCheckColor(int checkStatus);
}
