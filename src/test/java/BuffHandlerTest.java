import static org.junit.Assert.*;

import org.junit.Test;

public class BuffHandlerTest extends GameTestBase {
    /** Ann of class 6 in a party (its members in that order) with Bo, whom a monster killed. */
    static Char supportWithDeadPartner(String party) throws Exception {
        startGameWithServer();
        secondPlayer("Bo");
        WorldTest.enterGame("Ann");
        server.command("class Ann 6");
        server.command("party " + party);
        for (int i = 0; i < 10; i++) {
            server.command("attack 1 Bo");
        }
        // Bo is the only other player in the zone, so he is the first element.
        final Char bo = (Char) World.players.elementAt(0);
        waitUntil(new Condition() {
            public boolean holds() {
                // The server's commands reach the client later, so this also waits for both party
                // members and class 6 to show on the client.
                return bo.hp == 0 && World.party.size() == 2 && Char.getInstance().classInfo.type == 6;
            }
        });
        return bo;
    }

    @Test
    public void theReviverRaisesADeadPartyMember() throws Exception {
        final Char bo = supportWithDeadPartner("Ann Bo");
        AutoPlayTest.choose("HSinh Xa");
        ((TwoFieldForm) GameState.currentDialog).centerButton.fireAction();
        waitUntil(new Condition() {
            public boolean holds() {
                return bo.hp > 0;
            }
        }, 15000);
    }

    @Test
    public void theBufferBuffsTheFirstPartyMember() throws Exception {
        // Reuses the running game and class 6 from an earlier test in this JVM; only the party is
        // set in either case.
        if (server == null) {
            startGameWithServer();
            secondPlayer("Bo");
            WorldTest.enterGame("Ann");
            server.command("class Ann 6");
        }
        server.command("party Bo Ann");
        final GameServer.Hero bo = server.player("Bo").hero;
        // Bo is moved to x 900 and entered again so the client sees him there; the final check
        // also needs Ann to stay below x 500, away from him.
        bo.x = 900;
        server.player("Bo").enter(0, 0);
        waitUntil(new Condition() {
            public boolean holds() {
                Char first = ((PartyMember) World.party.firstElement()).character;
                return first != null && first.posX == 900;
            }
        });
        AutoPlayTest.choose("Buff Xa");
        ((TwoFieldForm) GameState.currentDialog).centerButton.fireAction();
        waitUntil(new Condition() {
            public boolean holds() {
                return bo.buffUntil > System.currentTimeMillis() && Char.getInstance().posX < 500;
            }
        }, 15000);
    }
}
