/*
 * Final subclass of ChannelFlowBase that adds no members of its own.
 */
package unnamed;

public final class BufferedChannelFlow<T> extends ChannelFlowBase<T> {
}
