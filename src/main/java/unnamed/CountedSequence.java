package unnamed;

import kotlin.sequences.Sequence;

/**
 * A sequence that can hand out a part of itself from index n on (kotlin's DropTakeSequence is
 * internal).
 */
public interface CountedSequence<T> extends Sequence<T> {
    Sequence<T> slice(int n);
}
