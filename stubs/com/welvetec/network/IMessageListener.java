// Stand-in for the maker's library, written from this app's calls: what a manager tells.
package com.welvetec.network;

/**
 * Called on the main thread. Ids: 4 device found, 5 error (message: the Exception), 8 device
 * connected, others: a frame received (20: a key, int[]).
 */
public interface IMessageListener {
	void reveiveMessage(byte message_id, Object message, NetworkSocket socket, NetworkDevice device);
}
