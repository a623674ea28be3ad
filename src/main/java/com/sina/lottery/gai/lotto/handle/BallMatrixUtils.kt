package com.sina.lottery.gai.lotto.handle

import com.sina.lottery.common.entity.GroupBallRedBlueListBean
import com.sina.lottery.gai.lotto.entity.MatrixEntity

/**
 * Rotation matrices (旋转矩阵): from n picked reds, a set of bets such that whenever the draw's
 * reds are all among the n, some bet holds all but one of them (双色球 中6保5, 大乐透 中5保4).
 * The bets are found greedily: each next bet is the one that covers the most draws not yet
 * covered. Matrices are kept once computed.
 */
object BallMatrixUtils {
    const val MIN_RED = 7
    const val MAX_RED = 16

    private val cache = HashMap<String, List<IntArray>>()

    /** The bets of the matrix on n reds, as indexes 0..n-1 into the sorted picked reds. */
    @JvmStatic
    @Synchronized
    fun matrix(n: Int, k: Int): List<IntArray> = cache.getOrPut("$n/$k") { greedyCover(n, k) }

    private fun greedyCover(n: Int, k: Int): List<IntArray> {
        val subsets = BallsControllers.combinations((0 until n).toList(), k).map { it.toIntArray() }
        val index = HashMap<List<Int>, Int>()
        subsets.forEachIndexed { i, s -> index[s.toList()] = i }
        // neighbours[i]: the subsets sharing at least k - 1 numbers with subset i, itself included.
        val neighbours = subsets.map { s ->
            val set = s.toSet()
            val out = mutableListOf(index[s.toList()]!!)
            for (remove in s) for (add in 0 until n) {
                if (add in set) continue
                out.add(index[(set - remove + add).sorted()]!!)
            }
            out.toIntArray()
        }
        val uncovered = BooleanArray(subsets.size) { true }
        val gain = IntArray(subsets.size) { neighbours[it].size }
        var left = subsets.size
        val bets = mutableListOf<IntArray>()
        while (left > 0) {
            var best = 0
            for (i in gain.indices) if (gain[i] > gain[best]) best = i
            bets.add(subsets[best])
            for (j in neighbours[best]) {
                if (!uncovered[j]) continue
                uncovered[j] = false
                left--
                for (q in neighbours[j]) gain[q]--
            }
        }
        return bets
    }

    /** The bets of the matrix on the picked reds, each with every blue (SSQ) or back pair (DLT). */
    @JvmStatic
    fun matrixTickets(isSSQ: Boolean, reds: List<String>, blues: List<String>): List<GroupBallRedBlueListBean> {
        if (reds.size < MIN_RED - (if (isSSQ) 0 else 1) || reds.size > MAX_RED) return emptyList()
        val sorted = reds.sorted()
        val backs = BallsControllers.combinations(blues.sorted(), BallsControllers.pickCount(isSSQ, false))
        return matrix(sorted.size, BallsControllers.pickCount(isSSQ, true)).flatMap { bet ->
            backs.map { b -> GroupBallRedBlueListBean(bet.map { sorted[it] }, b) }
        }
    }

    @JvmStatic
    fun getMatrixSSQ(): List<MatrixEntity> = table(true)

    @JvmStatic
    fun getMatrixDLT(): List<MatrixEntity> = table(false)

    /** For each red count, with one blue (SSQ) or two backs (DLT): full compound against matrix. */
    private fun table(isSSQ: Boolean): List<MatrixEntity> {
        val k = BallsControllers.pickCount(isSSQ, true)
        val from = if (isSSQ) MIN_RED else MIN_RED - 1
        return (from..MAX_RED).map { n ->
            val before = BallsControllers.combination(n, k)
            val after = matrix(n, k).size.toLong()
            MatrixEntity(
                "$n",
                "$before",
                "${before * BallsControllers.PRICE_PER_BET}",
                "$after",
                "${after * BallsControllers.PRICE_PER_BET}",
                String.format("%.1f%%", after * 100.0 / before),
            )
        }
    }
}
