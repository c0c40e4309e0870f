/*
 * Serves downstream file-transfer requests by uploading a local file to the upstream server under
 * the request's message id. IDeployAgentArchive requests are returned without being marked
 * handled. Every other request goes through three checks in order: the "upload" command, the
 * file's existence, and a canonical path under the Glue root or the state directory. Any failed
 * check sends an ICancelUpstreamTransfer carrying the logged message text instead of uploading.
 */
package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogMessage;
import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.comms.transport.http.FileUploader;
import com.raldaro.glue.core.comms.transport.http.UpstreamConnectionManager;
import com.raldaro.glue.messages.ICancelUpstreamTransfer;
import com.raldaro.glue.messages.IDeployAgentArchive;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IFileTransfer;
import com.raldaro.glue.messages.SchemaFactory;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class FileTransferHandler implements DownstreamMessageListener
{
	private static final LogCategory CAT = LogCategory.getInstance(FileTransferHandler.class);
	private final UpstreamConnectionManager mHttpManager;

	public FileTransferHandler(UpstreamConnectionManager httpManager)
	{
		mHttpManager = httpManager;
	}

	public void newDownstreamMessage(MessageCenter mc, Message<? extends IDownstreamContentBlock> m)
	{
		// The content is cast with no type check in front, so this listener expects IFileTransfer
		// content here.
		IFileTransfer fileTransfer = (IFileTransfer)m.getMessageContent();

		// IDeployAgentArchive messages are handled by DeployAgentArchiveListener
		if (fileTransfer instanceof IDeployAgentArchive) return;
		m.setHandled(true);

		String filename = fileTransfer.getFilename();
		String command = fileTransfer.getCommand();
		UUID msgId = fileTransfer.getMsgid();

		// Only the exact, case-sensitive command "upload" proceeds; anything else is logged and
		// cancelled.
		if (!command.equals("upload"))
		{
			Object[] logParams = { command, filename };
			CAT.log("unsupportedCommand",logParams);
			LogMessage msg = CAT.getMessage("unsupportedCommand",logParams,null);
			cancelTransfer(mc,fileTransfer,msg.getMessage());
			return;
		}

		// For a missing *.log name this may already point at the .gz copy, and the existence check
		// below applies to whichever file was chosen.
		File toTransfer = setFilename(filename);

		if (!toTransfer.exists())
		{
			LogMessage msg = CAT.getMessage("unknownFile",new Object[]{msgId.toString(),filename},null);
			cancelTransfer(mc,fileTransfer,msg.getMessage());
			return;
		}
		try
		{
			// Canonical paths resolve ".." segments before the prefix test, so a name like
			// root/../other is judged by where it really lands.
			String transferPath = toTransfer.getCanonicalPath();
			// The appended separator keeps a sibling directory whose name merely begins with the
			// root's name from passing the prefix test.
			String rootPath = GlueHome.getGlueRoot().getCanonicalPath() + File.separator;

		        String statePath = GlueHome.getStateDir().getCanonicalPath() + File.separator;

			if ( !(transferPath.startsWith(rootPath)) && !(transferPath.startsWith(statePath)) )
			{
				Object[] logParams = { filename };
				CAT.log("badPath",logParams);
				LogMessage msg = CAT.getMessage("badPath",logParams,null);
				cancelTransfer(mc,fileTransfer,msg.getMessage());
				return;
			}
		}
		catch (IOException e)
		{
			Object[]logParams = { filename };
			CAT.log("couldNotUpload",logParams,e);
			LogMessage msg = CAT.getMessage("couldNotUpload",logParams,null);
			cancelTransfer(mc,fileTransfer,msg.getMessage());
			return;
		}

		// A failed upload is only logged; unlike the checks above, no cancel message is sent.
		try
		{
			FileUploader uploader = new FileUploader(mHttpManager, msgId);
			uploader.uploadFrom(toTransfer);
		}
		catch (IOException e)
		{
			CAT.log("couldNotUpload",new Object[]{filename},e);
		}
	}
	/**
	 * @return a File object pointing to the named file, or for *.log, to the compressed version of file with that name (for automatically rolled log files)
	 */
	private File setFilename(String filename) {
		File toTransfer = new File(filename);
		// For a missing "agent.log" this returns "agent.log.gz" even if that is missing too. The
		// caller's existence check then cancels the transfer.
		if (!toTransfer.exists() && toTransfer.getName().endsWith(".log")) {
			toTransfer = new File(filename + ".gz");
		}
		return toTransfer;
	}

	private void cancelTransfer(MessageCenter mc, IFileTransfer fileTransfer, String error)
	{
		// The cancel reuses the request's msgid as the transfer id. It goes out through
		// addUpstreamMessage, not as a reply to the request.
		ICancelUpstreamTransfer message = SchemaFactory.getInstance().createICancelUpstreamTransfer();
		message.setTransferId(fileTransfer.getMsgid());
		message.setMessage(error);
		mc.addUpstreamMessage(message);
	}
}
