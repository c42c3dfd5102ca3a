// Stand-in for the maker's library, written from this app's calls: one connection and its reader.
package com.welvetec.network;

import java.io.Closeable;
import java.io.EOFException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;

/**
 * On object streams: first each side's name (UTF) and device_id (long), then frames of an id byte
 * and a payload object. Writes go through one writer thread, reads through one reader thread.
 */
public class NetworkSocket {
	private final NetworkManager manager;
	private final NetworkDevice device;
	private final Closeable socket;
	private final InputStream input;
	private final OutputStream output;
	private final ExecutorService writer;
	private ObjectOutputStream out;
	private volatile Thread reader;
	private volatile boolean closed = false;

	NetworkSocket(NetworkManager manager, NetworkDevice device, Closeable socket, InputStream input, OutputStream output) {
		this.manager = manager;
		this.device = device;
		this.socket = socket;
		this.input = input;
		this.output = output;
		writer = Executors.newSingleThreadExecutor(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable runnable) {
				Thread thread = new Thread(runnable, "network writer");
				thread.setDaemon(true);
				return thread;
			}
		});
	}

	void start() {
		// our name and id first //
		write(new Runnable() {
			@Override
			public void run() {
				try {
					out = new ObjectOutputStream(output);
					String name = manager.getDeviceName();
					out.writeUTF(name != null ? name : "");
					out.writeLong(NetworkManager.device_id);
					out.flush();
				} catch (Exception e) {
					fail(e);
				}
			}
		});
		reader = new Thread(new Runnable() {
			@Override
			public void run() {
				read();
			}
		}, "network reader");
		reader.setDaemon(true);
		reader.start();
	}

	private void read() {
		boolean connected = false;
		try {
			ObjectInputStream in = new ObjectInputStream(input);
			String name = in.readUTF();
			long id = in.readLong();
			device.name = name;
			device.device_id = id;
			// an equal device already connected keeps its socket: this one stays out of the list //
			boolean first;
			synchronized (manager.sockets) {
				first = !closed && !manager.sockets.containsKey(device);
				if (first)
					manager.sockets.put(device, this);
			}
			connected = true;
			if (first)
				manager.report((byte) 8, null, this, device);
			while (true) {
				byte message_id = in.readByte();
				Object message = in.readObject();
				manager.report(message_id, message, this, device);
			}
		} catch (Exception e) {
			// before the handshake it is an error; after it the peer is just gone //
			if (!connected && !closed) {
				if (e instanceof EOFException)
					e = new Exception("Connection closed by " + device.getName() + ".");
				manager.report((byte) 5, e, this, device);
			}
		} finally {
			close();
		}
	}

	void send(final byte id, final Object message) {
		write(new Runnable() {
			@Override
			public void run() {
				if (closed || out == null)
					return;
				try {
					out.writeByte(id);
					out.writeObject(message);
					out.reset();
					out.flush();
				} catch (Exception e) {
					fail(e);
				}
			}
		});
	}

	private void write(Runnable runnable) {
		try {
			writer.execute(runnable);
		} catch (RejectedExecutionException e) {
			// closed //
		}
	}

	private void fail(Exception e) {
		if (!closed)
			manager.report((byte) 5, e, this, device);
		close();
	}

	void close() {
		synchronized (manager.sockets) {
			closed = true;
			manager.sockets.remove(device, this);
		}
		quietClose(socket);
		quietClose(input);
		quietClose(output);
		writer.shutdownNow();
		// a piped stream (Robolectric's Bluetooth socket) wakes only when interrupted //
		if (reader != null && reader != Thread.currentThread())
			reader.interrupt();
	}

	private static void quietClose(Closeable closeable) {
		try {
			closeable.close();
		} catch (Exception e) {
		}
	}
}
