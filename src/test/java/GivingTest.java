/*
 * Drives the giving task through two forms. The first form takes the recipient "Bo" and "2"; the
 * second takes the current hour and minute. The second player then answers the trade twice, and
 * the test waits until the client has no item 2 and Bo's bag slot 1 holds 6. Finally, blank hour
 * and minute fields leave the stored start time as it was.
 */
import static org.junit.Assert.*;

import java.util.Calendar;

import org.junit.Test;

public class GivingTest extends GameTestBase {
    @Test
    public void theSavedGivingSettingsHandTheListedItemsToTheNamedPlayerAtTheirMinute() throws Exception {
        startGameWithServer();
        final RawClient bo = secondPlayer("Bo");
        WorldTest.enterGame("Ann");
        AutoPlayTest.choose(Resources.giveLabel);
        TwoFieldForm form = (TwoFieldForm) GameState.currentDialog;
        form.firstField.setText("Bo");
        form.secondField.setText("2");
        form.centerButton.fireAction();
        // Waiting until the second is 45 or less keeps the minute typed below from passing before
        // the task checks it.
        while (MathUtil.getCalendar().get(Calendar.SECOND) > 45) {
            Thread.sleep(1000);
        }
        form = (TwoFieldForm) GameState.currentDialog;
        form.firstField.setText(String.valueOf(MathUtil.getCalendar().get(Calendar.HOUR_OF_DAY)));
        form.secondField.setText(String.valueOf(MathUtil.getCalendar().get(Calendar.MINUTE)));
        form.centerButton.fireAction();
        assertNull(GameState.currentDialog);
        // Clearing name first means the assert shows that _cinitclone sets it again, not that it
        // was left over from the form.
        AutoReceiver.name = null;
        AutoReceiver._cinitclone();
        assertEquals("Bo", AutoReceiver.name);

        AutoPlayTest.choose("Auto Nh\u1eadn");
        waitUntil(new Condition() {
            public boolean holds() {
                return bo.got(MessageHandler.TRADE);
            }
        }, 10000);
        bo.trade(new int[] {1, 0});
        bo.trade(new int[] {2});
        waitUntil(new Condition() {
            public boolean holds() {
                return Char.countItem(2) == 0 && server.player("Bo").hero.bagAmount[1] == 6;
            }
        }, 15000);
        AutoPlayTest.choose(Resources.stopLabel);

        // An empty hour and minute keep the settings.
        int saved = AutoReceiver.startHour * 60 + AutoReceiver.startMinute;
        // The first centre press accepts the first form unchanged, so only the time form gets the
        // blank fields.
        AutoPlayTest.choose(Resources.giveLabel);
        ((TwoFieldForm) GameState.currentDialog).centerButton.fireAction();
        form = (TwoFieldForm) GameState.currentDialog;
        form.firstField.setText("");
        form.secondField.setText("");
        form.centerButton.fireAction();
        assertNull(GameState.currentDialog);
        assertEquals(saved, AutoReceiver.startHour * 60 + AutoReceiver.startMinute);
    }
}
