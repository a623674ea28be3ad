package com.sina.lottery.gai.lotto.ui

/**
 * How a pick is played: plain (single or compound), dan-tuo (bankers plus drag balls), or a
 * rotation matrix of the picked reds.
 */
enum class ProtoType {
    NORMAL,
    TUO,
    MATRIX,
}
