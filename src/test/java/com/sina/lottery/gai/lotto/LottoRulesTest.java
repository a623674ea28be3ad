/*
 * Checks the counting rules of the ball tools, with no Activity involved. It covers bet counts for
 * compound and banker-plus-drag tickets, and the expansion of such a ticket into single bets. It
 * also checks a round trip of those bets through encode and decode, and that the reduced matrices
 * from BallMatrixUtils still cover every possible draw. The first boolean passed to units and
 * expand picks which lottery's rules apply.
 */
package com.sina.lottery.gai.lotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sina.lottery.common.entity.GroupBallRedBlueListBean;
import com.sina.lottery.gai.lotto.handle.BallMatrixUtils;
import com.sina.lottery.gai.lotto.handle.BallsControllers;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The rules the number tools rest on: bets per ticket, matrices. */
public class LottoRulesTest {
    /**
     * Short builder for a ticket of reds, blues and bankers (dan), in the argument order of the
     * bean's constructor.
     */
    private static GroupBallRedBlueListBean t(List<String> red, List<String> blue, List<String> dan) {
        return new GroupBallRedBlueListBean(red, blue, dan);
    }

    @Test
    public void compoundAndDanTuoTicketsCountTheirBets() {
        List<String> eight = Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08");
        // Eight reds choose six gives C(8,6) = 28, and each of the two blues doubles that, so 56
        // bets.
        assertEquals(28 * 2, BallsControllers.units(true, t(eight, Arrays.asList("01", "02"), Collections.emptyList())));
        // 大乐透: C(8,5) fronts × C(3,2) backs.
        assertEquals(56 * 3, BallsControllers.units(false, t(eight, Arrays.asList("01", "02", "03"), Collections.emptyList())));
        // Two bankers and five drag balls: C(5,4) bets; six bankers break the rule.
        List<String> drag = Arrays.asList("03", "04", "05", "06", "07");
        // With the bankers fixed in every bet, each bet takes four reds from the five drag balls,
        // and the single blue leaves the count at 5.
        assertEquals(5, BallsControllers.units(true, t(drag, Collections.singletonList("09"), Arrays.asList("01", "02"))));
        // For this ticket units returns 0 rather than throwing, so callers can treat a zero count
        // as an invalid ticket.
        assertEquals(0, BallsControllers.units(true, t(drag, Collections.singletonList("09"), eight.subList(0, 6))));
        // Expanding the same ticket must give one single bet per counted unit, and every bet must
        // still hold both bankers.
        List<GroupBallRedBlueListBean> bets = BallsControllers.expand(true, t(drag, Collections.singletonList("09"), Arrays.asList("01", "02")));
        assertEquals(5, bets.size());
        for (GroupBallRedBlueListBean b : bets) assertTrue(b.getRedNums().containsAll(Arrays.asList("01", "02")));
        // encode followed by decode must give back a list equal to the expanded bets, element by
        // element and in the same order.
        assertEquals(bets, BallsControllers.decode(BallsControllers.encode(bets)));
    }

    @Test
    public void aMatrixKeepsFiveOfAnySixDrawnAmongItsReds() {
        // For 7 to 11 reds with 6 drawn, each matrix must be smaller than the full C(n,6) set. For
        // example, n = 7 gives 7 full bets. Yet for every possible draw of six among the n reds,
        // the matrix must still hold a bet sharing at least five balls with it.
        for (int n = 7; n <= 11; n++) {
            List<int[]> matrix = BallMatrixUtils.matrix(n, 6);
            assertTrue(matrix.size() < BallsControllers.combination(n, 6));
            // The draws are every 6-subset of the indices 0..n-1 from range, and matrix bets are
            // compared with those indices directly.
            List<List<Integer>> all = BallsControllers.combinations(range(n), 6);
            for (List<Integer> drawn : all) {
                boolean kept = false;
                for (int[] bet : matrix) {
                    Set<Integer> common = new HashSet<>(drawn);
                    int shared = 0;
                    for (int x : bet) if (common.contains(x)) shared++;
                    // kept becomes true once any bet shares five or more balls with the draw, and
                    // the or-assignment keeps it true through later bets.
                    kept |= shared >= 5;
                }
                assertTrue("n=" + n + " " + drawn, kept);
            }
        }
        // Nine fronts in a 5-ball matrix, paired with three backs, must give exactly the matrix
        // size times 3 tickets, so each matrix bet meets each back once.
        assertEquals(BallMatrixUtils.matrix(9, 5).size() * 3,
                BallMatrixUtils.matrixTickets(false, Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08", "09"), Arrays.asList("01", "02", "03")).size());
    }

    /**
     * A boxed array is used so that Arrays.asList yields a List<Integer>. For example, n = 3 gives
     * [0, 1, 2].
     */
    private static List<Integer> range(int n) {
        Integer[] out = new Integer[n];
        for (int i = 0; i < n; i++) out[i] = i;
        return Arrays.asList(out);
    }
}
