// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.launcher.message;

import com.raldaro.common.launcher.ProcessInfo;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.QuestHome;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The launcher message channel. Each process that has listeners serves the channel at the address
 * (application name, state directory): a loopback socket whose port and access token are kept in
 * the file {@code .<application name>.launcher} of the state directory. Messages sent there are
 * handed to the listeners of that process in the order they were added; the first reply is sent
 * back. The address of this process is {@link ProcessInfo#getAppName()} and
 * {@link QuestHome#getStateDir()}.
 */
public final class MessageHandler
{
    private static final LogCategory CAT = LogCategory.getInstance(MessageHandler.class);

    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int REPLY_TIMEOUT_MS = 5 * 60 * 1000;
    private static final int MAX_DATA = 64 * 1024 * 1024;

    private static final List<MessageListener> LISTENERS = new CopyOnWriteArrayList<MessageListener>();
    private static final Object LOCK = new Object();
    private static ServerSocket sServer;
    private static String sToken;
    private static ExecutorService sWorkers;

    private MessageHandler()
    {
    }

    /**
     * Adds a listener; the first one opens this process's end of the channel.
     */
    public static void addListener(MessageListener listener)
    {
        if (listener != null && !LISTENERS.contains(listener))
        {
            LISTENERS.add(listener);
        }
        try
        {
            openEndpoint(ProcessInfo.getAppName(), QuestHome.getStateDir());
        }
        catch (IOException e)
        {
            CAT.log("cannotOpenLauncherChannel", new Object[] {QuestHome.getStateDir()}, e);
        }
    }

    public static void removeListener(MessageListener listener)
    {
        LISTENERS.remove(listener);
    }

    /**
     * Sends a message to the process serving the channel at the address.
     *
     * @param appName the application name of the receiving process
     * @param stateLocation the state directory of the receiving process
     * @param message the message
     * @return the reply; null when the message expects none
     * @throws IOException when no process serves that address or the exchange fails
     */
    public static Message sendMessage(String appName, String stateLocation, Message message) throws IOException
    {
        String[] endpoint = readEndpoint(appName, stateLocation);
        try (Socket socket = new Socket())
        {
            socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(endpoint[0])),
                           CONNECT_TIMEOUT_MS);
            socket.setSoTimeout(REPLY_TIMEOUT_MS);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            byte[] data = message.getRawData();
            out.writeUTF(endpoint[1]);
            out.writeInt(message.getType());
            out.writeBoolean(message.isResponseExpected());
            out.writeInt(data.length);
            out.write(data);
            out.flush();
            if (!message.isResponseExpected())
            {
                return null;
            }
            DataInputStream in = new DataInputStream(socket.getInputStream());
            return readMessage(in);
        }
        catch (NumberFormatException e)
        {
            throw new IOException("Bad launcher channel file for " + appName + " in " + stateLocation, e);
        }
    }

    /**
     * @return true when a process answers on the channel at the address
     */
    public static boolean isReachable(String appName, String stateLocation)
    {
        try
        {
            String[] endpoint = readEndpoint(appName, stateLocation);
            try (Socket socket = new Socket())
            {
                socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(endpoint[0])),
                               CONNECT_TIMEOUT_MS);
                return true;
            }
        }
        catch (IOException | NumberFormatException e)
        {
            return false;
        }
    }

    /** @return true when this process serves the channel */
    public static boolean isServing()
    {
        synchronized (LOCK)
        {
            return sServer != null && !sServer.isClosed();
        }
    }

    /**
     * Opens this process's end of the channel at the address, unless it is open already.
     */
    public static void openEndpoint(String appName, File stateDir) throws IOException
    {
        synchronized (LOCK)
        {
            if (sServer != null)
            {
                return;
            }
            if (!stateDir.isDirectory() && !stateDir.mkdirs() && !stateDir.isDirectory())
            {
                throw new IOException("Cannot create " + stateDir);
            }
            byte[] secret = new byte[16];
            new SecureRandom().nextBytes(secret);
            StringBuilder token = new StringBuilder();
            for (byte b : secret)
            {
                token.append(String.format("%02x", b & 0xff));
            }
            ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            File file = endpointFile(appName, stateDir.getPath());
            try
            {
                writeEndpointFile(file, server.getLocalPort() + " " + token);
            }
            catch (IOException e)
            {
                server.close();
                throw e;
            }
            file.deleteOnExit();
            sServer = server;
            sToken = token.toString();
            sWorkers = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "LauncherMessage");
                t.setDaemon(true);
                return t;
            });
            Thread acceptor = new Thread(() -> accept(server), "LauncherChannel");
            acceptor.setDaemon(true);
            acceptor.start();
            CAT.debug("Launcher channel of " + appName + " open on port " + server.getLocalPort() + ", " + file);
        }
    }

    private static void writeEndpointFile(File file, String content) throws IOException
    {
        File tmp = new File(file.getPath() + ".tmp");
        Files.write(tmp.toPath(), content.getBytes(StandardCharsets.UTF_8));
        try
        {
            Files.setPosixFilePermissions(tmp.toPath(), PosixFilePermissions.fromString("rw-------"));
        }
        catch (UnsupportedOperationException e)
        {
            // not a POSIX file system
        }
        Files.move(tmp.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    private static void accept(ServerSocket server)
    {
        while (!server.isClosed())
        {
            try
            {
                Socket socket = server.accept();
                sWorkers.execute(() -> serve(socket));
            }
            catch (IOException e)
            {
                if (!server.isClosed())
                {
                    CAT.ignoreException("Launcher channel accept failed", e);
                }
            }
        }
    }

    private static void serve(Socket socket)
    {
        try (Socket s = socket)
        {
            s.setSoTimeout(CONNECT_TIMEOUT_MS);
            DataInputStream in = new DataInputStream(s.getInputStream());
            String token;
            try
            {
                token = in.readUTF();
            }
            catch (IOException e)
            {
                // a reachability probe or a broken sender
                return;
            }
            if (!token.equals(sToken))
            {
                CAT.debug("Launcher channel: message with a wrong token refused");
                return;
            }
            int type = in.readInt();
            boolean responseExpected = in.readBoolean();
            byte[] data = readData(in);
            Message incoming = new Message(type, data);
            incoming.setResponseExpected(responseExpected);
            s.setSoTimeout(0);
            Message reply = dispatch(incoming);
            if (responseExpected)
            {
                DataOutputStream out = new DataOutputStream(s.getOutputStream());
                byte[] replyData = reply.getRawData();
                out.writeBoolean(true);
                out.writeInt(reply.getType());
                out.writeInt(replyData.length);
                out.write(replyData);
                out.flush();
            }
        }
        catch (IOException e)
        {
            CAT.ignoreException("Launcher channel exchange failed", e);
        }
    }

    /**
     * Hands a message to the listeners.
     *
     * @return the first reply, or an error reply when no listener answered
     */
    static Message dispatch(Message incoming)
    {
        Message reply = null;
        for (MessageListener l : LISTENERS)
        {
            try
            {
                Message r = l.handleMessage(incoming, reply != null);
                if (reply == null && r != null)
                {
                    reply = r;
                }
            }
            catch (RuntimeException e)
            {
                CAT.errorUnexpected("Launcher message listener " + l + " failed on message type " + incoming.getType(), e);
            }
        }
        if (reply == null)
        {
            reply = new Message(Message.TYPE_ERROR,
                                ("Message type " + incoming.getType() + " was not handled").getBytes(StandardCharsets.UTF_8));
        }
        return reply;
    }

    private static Message readMessage(DataInputStream in) throws IOException
    {
        if (!in.readBoolean())
        {
            return null;
        }
        int type = in.readInt();
        return new Message(type, readData(in));
    }

    private static byte[] readData(DataInputStream in) throws IOException
    {
        int len = in.readInt();
        if (len < 0 || len > MAX_DATA)
        {
            throw new IOException("Bad message length " + len);
        }
        byte[] data = new byte[len];
        in.readFully(data);
        return data;
    }

    private static File endpointFile(String appName, String stateLocation)
    {
        return new File(stateLocation, "." + appName + ".launcher");
    }

    private static String[] readEndpoint(String appName, String stateLocation) throws IOException
    {
        File file = endpointFile(appName, stateLocation);
        if (!file.isFile())
        {
            throw new IOException("No " + appName + " process serves " + stateLocation);
        }
        String[] parts = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim().split("\\s+");
        if (parts.length != 2)
        {
            throw new IOException("Bad launcher channel file " + file);
        }
        return parts;
    }
}
