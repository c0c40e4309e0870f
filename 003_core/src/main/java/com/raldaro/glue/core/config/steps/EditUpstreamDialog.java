/*
 * Shows a modal form for editing one server endpoint and, when OK is pressed with acceptable
 * input, builds a replacement FindServerEndpointsStep.Endpoint. The constructor fills the host,
 * port, HTTPS, certificate, proxy, local-bind and compression controls from the given endpoint.
 * The update helpers keep each dependent group of labels and fields enabled, disabled or cleared
 * to match its check box. isDataValid reads the controls back, reports the first problem in a
 * message box and otherwise stores the new endpoint in mUpstream. Callers show the dialog, which
 * blocks until it is hidden, and then call getEditedUpstream, which returns null unless OK
 * succeeded.
 */
package com.raldaro.glue.core.config.steps;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.util.PasswordUtil;
import com.raldaro.glue.core.config.ParsedHttpUpstream;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Package-private modal dialog; the edited values live only in its Swing controls until
 * isDataValid turns them into an endpoint.
 */
class EditUpstreamDialog
extends JDialog
{
	private static final long serialVersionUID = 8784405525299431297L;

	/**
	 * Used only to record exceptions that the dialog handles itself, either by disabling OK or by
	 * showing a message box.
	 */
	private static final LogCategory CAT = LogCategory.getInstance(EditUpstreamDialog.class);
	
	private final JTextField mHostField, mPortField;

	private final JCheckBox mBindCheckBox;
	private final JLabel mBindLabel;
	private final JTextField mBindField;

	private final JCheckBox mUseProxyCheck;
	private final JLabel mProxyUrlLabel;
	private final JTextField mProxyUrlField;
	private final JLabel mProxyUserLabel;
	private final JTextField mProxyUserField;
	private final JLabel mProxyPassLabel;
	private final JTextField mProxyPassField;
	private final JLabel mProxyDomainLabel;
	private final JTextField mProxyDomainField;

	private final JCheckBox mUseSslCheck;
	private final JCheckBox mAllowSelfSignedCheck;
	private final JLabel mCertNameLabel;
	private final JCheckBox mCertNameCheck;
	private final JTextField mCertNameField;
	
	private final JCheckBox mCompressedCheckBox;

	/**
	 * These settings have no control on this form, so they are copied from the endpoint being
	 * edited and the rebuilt endpoint keeps them unchanged.
	 */
	private final boolean mIsChunked;
	private final int mSoTimeout;
	private final int mConnectionTimeout;

	/**
	 * Holds the result of the last successful OK and stays null until isDataValid accepts the
	 * input, so a cancelled dialog yields null. It is transient, so it is left out when the dialog
	 * is serialized.
	 */
	private transient FindServerEndpointsStep.Endpoint mUpstream;

	public EditUpstreamDialog(FindServerEndpointsStep.Endpoint upstream, Component component)
	{
		// The dialog is modal and owned by the frame that contains the given component, so
		// setVisible(true) blocks the caller until OK or Cancel hides it.
		super(JOptionPane.getFrameForComponent(component), "Edit Server URL", true);
		
		mIsChunked = upstream.isChunked();
		mSoTimeout = upstream.getSoTimeout();
		mConnectionTimeout = upstream.getConnectionTimeout();
		
		JPanel formPanel = new JPanel(new GridBagLayout());
		JPanel buttonPanel = new JPanel(new GridBagLayout());
		
		setLayout(new BorderLayout());

		JLabel hostLabel = new JLabel("Server Host:");
		mHostField = new JTextField(upstream.getURL().getHost());
		// Only the width is fixed, at 200 pixels; the default height is kept so the row still
		// matches the font.
		Dimension d = mHostField.getPreferredSize();
		mHostField.setPreferredSize(new Dimension(200, (int)d.getHeight()));

		JLabel portLabel = new JLabel("Port:");
		// URL.getPort returns -1 when the URL names no port, so the field can start as "-1". That
		// value still parses, and when passed back to the URL constructor it means the protocol's
		// default port.
		mPortField = new JTextField(String.valueOf(upstream.getURL().getPort()));
		
		InetAddress addr = upstream.getLocalAddress();
		// The bind, proxy and common-name check boxes each start selected exactly when the
		// endpoint already has that setting.
		mBindCheckBox = new JCheckBox("Bind to a local address", addr != null);
		mBindLabel = new JLabel("Local Address:");
		mBindField = new JTextField(addr == null ? "" : addr.getHostAddress());
		mBindCheckBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e)
			{
				updateBindFields();
			}
		});
		// Runs once here so the initial enabled state matches the check box before any click.
		updateBindFields();
			
		URL proxyUrl = upstream.getProxyURL();
		mUseProxyCheck = new JCheckBox("Connect using a proxy", proxyUrl != null);
		mProxyUrlLabel = new JLabel("Proxy URL:");
		mProxyUrlField = new JTextField(proxyUrl == null ? "" : proxyUrl.toString());
		mProxyUserLabel = new JLabel("Username:");
		mProxyUserField = new JTextField(upstream.getProxyUser());
		mProxyPassLabel = new JLabel("Password:");
		// The stored password is kept encrypted; it is decrypted here for display and encrypted
		// again in isDataValid.
		mProxyPassField = new JPasswordField(PasswordUtil.decryptPassword(upstream.getProxyPassword()));
		mProxyDomainLabel = new JLabel("NTLM Domain:");
		mProxyDomainField = new JTextField(upstream.getNTLMDomain());
		mUseProxyCheck.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e)
			{
				updateProxyFields();
			}
		});
		updateProxyFields();
		
		// HTTPS is inferred from the URL scheme, compared case-insensitively.
		mUseSslCheck = new JCheckBox("Connect using HTTPS", upstream.getURL().getProtocol().equalsIgnoreCase("https"));
		mAllowSelfSignedCheck = new JCheckBox("Allow self-signed certificates", upstream.isSelfSignedSSLAllowed());
		mCertNameLabel = new JLabel("Certificate Common Name:");
		mCertNameField = new JTextField(upstream.getSSLCertCommonName());
		mCertNameCheck = new JCheckBox("Allow a certificate with an unexpected common name", upstream.getSSLCertCommonName() != null);
		mCertNameCheck.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e)
			{
				updateCertNameFields();
			}
		});
		// updateSslFields below calls this again after it has enabled or disabled the common-name
		// check, and that second pass sets the final state.
		updateCertNameFields();
		mUseSslCheck.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Only the exact default pair is swapped: ticking HTTPS turns 8080 into 8443 and
				// unticking turns 8443 back into 8080, while a custom port such as 443 is left as
				// typed.
				if (mUseSslCheck.isSelected() && mPortField.getText().equals("8080")) {
					// Switch the default port to match the protocol.
					mPortField.setText("8443");
				} else if (!mUseSslCheck.isSelected() && mPortField.getText().equals("8443")) {
					// Switch the default port to match the protocol.
					mPortField.setText("8080");
				}
				updateSslFields();
			}
		});
		// When HTTPS is off at the start, this deselects both certificate checks and clears the
		// common name, even if the endpoint carried one.
		updateSslFields();
		
		mCompressedCheckBox = new JCheckBox("Use GZIP compression", upstream.isCompressed());

		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e)
			{
				// The dialog stays open on invalid input, because isDataValid has already shown
				// the error and has not assigned mUpstream.
				if (isDataValid())
				{
					setVisible(false);
				}
			}
		});

		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Hides the dialog without touching mUpstream, so getEditedUpstream keeps
				// returning null.
				setVisible(false);
			}
		});

		// The form uses four grid columns: label, wide field, port label and port field. Rows
		// spanning all four hold check boxes, and left insets of 25 and 45 indent each option
		// under its parent check box.
		GridBagConstraints constraints;

		// Host label
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(5, 5, 0, 0);
		formPanel.add(hostLabel, constraints);

		// Host field
		constraints = new GridBagConstraints();
		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(5, 5, 0, 0);
		formPanel.add(mHostField, constraints);

		// Port label
		constraints = new GridBagConstraints();
		constraints.gridx = 2;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.insets = new Insets(5, 5, 0, 0);
		formPanel.add(portLabel, constraints);

		// Port field
		constraints = new GridBagConstraints();
		constraints.gridx = 3;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(5, 5, 0, 5);
		formPanel.add(mPortField, constraints);
		
		// Use SSL check
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 4;
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.WEST;
		// The top inset of 15 starts a new section; the proxy, bind and compression groups use the
		// same gap.
		constraints.insets = new Insets(15, 5, 0, 5);
		formPanel.add(mUseSslCheck, constraints);

		// Allow self-signed check
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.gridwidth = 4;
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(5, 25, 0, 5);
		formPanel.add(mAllowSelfSignedCheck, constraints);

		// Allow incorrect common name check
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.gridwidth = 4;
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(5, 25, 0, 5);
		formPanel.add(mCertNameCheck, constraints);

		// Cert name label
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 4;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(5, 45, 0, 0);
		formPanel.add(mCertNameLabel, constraints);

		// Cert name field
		constraints = new GridBagConstraints();
		constraints.gridx = 1;
		constraints.gridy = 4;
		// Spanning three columns lines this field up with the right edge of the host and port row.
		constraints.gridwidth = 3;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(5, 5, 0, 5);
		formPanel.add(mCertNameField, constraints);
		
		// Use proxy check
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 5;
		constraints.gridwidth = 4;
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(15, 5, 0, 5);
		formPanel.add(mUseProxyCheck, constraints);
		
		// Proxy url label
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 6;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(5, 25, 0, 0);
		formPanel.add(mProxyUrlLabel, constraints);
		
		// Proxy url field
		constraints = new GridBagConstraints();
		constraints.gridx = 1;
		constraints.gridy = 6;
		constraints.gridwidth = 3;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(5, 5, 0, 5);
		formPanel.add(mProxyUrlField, constraints);
		
		// Proxy user label
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 7;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(5, 25, 0, 0);
		formPanel.add(mProxyUserLabel, constraints);
		
		// Proxy user field
		constraints = new GridBagConstraints();
		constraints.gridx = 1;
		constraints.gridy = 7;
		constraints.gridwidth = 3;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(5, 5, 0, 5);
		formPanel.add(mProxyUserField, constraints);
		
		// Proxy pass label
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 8;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(5, 25, 0, 0);
		formPanel.add(mProxyPassLabel, constraints);
		
		// Proxy pass field
		constraints = new GridBagConstraints();
		constraints.gridx = 1;
		constraints.gridy = 8;
		constraints.gridwidth = 3;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(5, 5, 0, 5);
		formPanel.add(mProxyPassField, constraints);
		
		// Proxy domain label
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 9;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(5, 25, 0, 0);
		formPanel.add(mProxyDomainLabel, constraints);
		
		// Proxy domain field
		constraints = new GridBagConstraints();
		constraints.gridx = 1;
		constraints.gridy = 9;
		constraints.gridwidth = 3;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(5, 5, 0, 5);
		formPanel.add(mProxyDomainField, constraints);
		
		// Local Address check
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 10;
		constraints.gridwidth = 4;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(15, 5, 0, 5);
		formPanel.add(mBindCheckBox, constraints);
		
		// Local Address label
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 11;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(5, 25, 0, 0);
		formPanel.add(mBindLabel, constraints);

		// Local Address field
		constraints = new GridBagConstraints();
		constraints.gridx = 1;
		constraints.gridy = 11;
		constraints.gridwidth = 3;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(5, 5, 0, 5);
		formPanel.add(mBindField, constraints);

		// Compressed check box
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 12;
		constraints.gridwidth = 4;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(15, 5, 0, 5);
		formPanel.add(mCompressedCheckBox, constraints);
		
		// Message from URL test
		if (upstream.getTestMessage() != null) {
			JTextArea messageLabel = new JTextArea(upstream.getTestMessage());
			messageLabel.setLineWrap(true);
			messageLabel.setWrapStyleWord(true);
			messageLabel.setEditable(false);
			messageLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
			// The text is read-only and uses the dialog's background, so the message reads as text
			// rather than as an input.
			messageLabel.setBackground(getBackground());
			JScrollPane areaScrollPane = new JScrollPane(messageLabel);
			areaScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			// The 60-pixel preferred height limits the area, and the vertical scroll bar appears
			// for longer text; fill BOTH and the weights stretch it across the four columns.
			areaScrollPane.setPreferredSize(new Dimension(messageLabel.getWidth(), 60));
			constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 13;
			constraints.gridwidth = 4;
			constraints.gridheight = 2;
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			constraints.fill = GridBagConstraints.BOTH;
			constraints.insets = new Insets(10, 5, 0, 5);
			formPanel.add(areaScrollPane, constraints);
		}
		
		// Cancel button
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		// The weight on the Cancel cell absorbs the spare width, and its east anchor pushes both
		// buttons to the right edge, with OK rightmost.
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.insets = new Insets(15, 5, 5, 0);
		buttonPanel.add(cancelButton, constraints);

		// OK button
		constraints = new GridBagConstraints();
		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.insets = new Insets(15, 5, 5, 5);
		buttonPanel.add(okButton, constraints);

		// Enable or disable the OK button based on the validity of the host
		// and port number.
		DocumentListener docListener = new DocumentListener()
		{
			@Override
			public void insertUpdate(DocumentEvent e)
			{
				updateOkButton();
			}
			
			@Override
			public void removeUpdate(DocumentEvent e)
			{
				updateOkButton();
			}
			
			@Override
			public void changedUpdate(DocumentEvent e)
			{
				updateOkButton();
			}
			
			// The port must parse as an int, so "80a" or "99999999999" throws and disables OK, as
			// does an empty field. The range is not checked here; the URL constructor in
			// isDataValid rejects ports below -1.
			private void updateOkButton()
			{
				boolean isValidPort;
				try
				{
					Integer.parseInt(mPortField.getText());
					isValidPort = true;
				}
				catch (NumberFormatException e)
				{
					CAT.ignoreException("Port field is not a number", e);
					isValidPort = false;
				}
				okButton.setEnabled(mHostField.getText().length() > 0 && mPortField.getText().length() > 0 && isValidPort);
			}
		};

		// Only the host and port feed the OK state, and the button is first re-evaluated when
		// either field is edited.
		mHostField.getDocument().addDocumentListener(docListener);

		mPortField.getDocument().addDocumentListener(docListener);

		add(formPanel, BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);

		// pack sizes the dialog from the preferred sizes, which is why the host field and the
		// message area set theirs beforehand.
		pack();

		// Center the dialog
		setLocationRelativeTo(null);
	}
	
	/**
	 * Enables the address label and field along with the check box. Unticking it discards the
	 * typed address, so ticking again starts from an empty field.
	 */
	private void updateBindFields()
	{
		boolean isEnabled = mBindCheckBox.isSelected();
		
		mBindLabel.setEnabled(isEnabled);
		mBindField.setEnabled(isEnabled);

		if (!isEnabled)
		{
			mBindField.setText(null);
		}
	}

	/**
	 * Unticking discards the URL, user, password and domain, so ticking again does not restore the
	 * endpoint's original credentials.
	 */
	private void updateProxyFields()
	{
		boolean isEnabled = mUseProxyCheck.isSelected();
		
		mProxyUrlLabel.setEnabled(isEnabled);
		mProxyUrlField.setEnabled(isEnabled);
		mProxyUserLabel.setEnabled(isEnabled);
		mProxyUserField.setEnabled(isEnabled);
		mProxyPassLabel.setEnabled(isEnabled);
		mProxyPassField.setEnabled(isEnabled);
		mProxyDomainLabel.setEnabled(isEnabled);
		mProxyDomainField.setEnabled(isEnabled);

		if (!isEnabled)
		{
			mProxyUrlField.setText(null);
			mProxyUserField.setText(null);
			mProxyPassField.setText(null);
			mProxyDomainField.setText(null);
		}
	}
	
	/**
	 * Certificate options apply only to HTTPS. Turning it off disables and deselects both checks;
	 * then updateCertNameFields, which depends on the common-name check being enabled, clears the
	 * name.
	 */
	private void updateSslFields()
	{
		boolean isEnabled = mUseSslCheck.isSelected();
		
		mAllowSelfSignedCheck.setEnabled(isEnabled);
		mCertNameCheck.setEnabled(isEnabled);

		if (!isEnabled)
		{
			mAllowSelfSignedCheck.setSelected(false);
			mCertNameCheck.setSelected(false);
		}
		
		updateCertNameFields();
	}

	/**
	 * The name field is usable only when its check is both enabled (HTTPS on) and selected;
	 * isDataValid applies the same two conditions when it reads the name.
	 */
	private void updateCertNameFields()
	{
		boolean isEnabled = mCertNameCheck.isEnabled() && mCertNameCheck.isSelected();
		
		mCertNameLabel.setEnabled(isEnabled);
		mCertNameField.setEnabled(isEnabled);
		
		if (!isEnabled)
		{
			mCertNameField.setText(null);
		}
	}

	private boolean isDataValid()
	{
		URL fmsUrl;
		try
		{
			String protocol = mUseSslCheck.isSelected() ? "https" : "http";
			String hostname = mHostField.getText();
			String port = mPortField.getText();
			// Reject host names that are not valid
			if (!ParsedHttpUpstream.validateHostname(hostname)) {
				// Thrown so that a bad host name shares the generic URL-format message with a
				// malformed port.
				throw new MalformedURLException("Invalid host name");
			}
			fmsUrl = new URL(protocol, hostname, Integer.valueOf(port), "");
		}
		catch (MalformedURLException e)
		{
			CAT.ignoreException("Error will be reported to the user through UI", e);
			JOptionPane.showMessageDialog(this,
					"The URL is not correctly formatted", "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		InetAddress addr;
		if (mBindCheckBox.isSelected())
		{
			try
			{
				// Accepts a literal IP or a resolvable host name; if resolution fails, the error
				// is reported instead of continuing without a bind address.
				addr = InetAddress.getByName(mBindField.getText());
			}
			catch (UnknownHostException e)
			{
				CAT.ignoreException("Error will be reported to the user through UI", e);
				JOptionPane.showMessageDialog(this,
						"The local IP address used for outgoing connections cannot be found", "Error", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		else
		{
			addr = null;
		}
		
		URL originatingUrl;
		String proxyUser, proxyPass, proxyNtlmDomain;
		if (mUseProxyCheck.isSelected())
		{
			String text = mProxyUrlField.getText();
			if (!text.contains("://")) {
				text = "http://" + text;
			}
			try
			{
				originatingUrl = new URL(text);
				if (originatingUrl.getHost() == null || originatingUrl.getHost().length() == 0) {
					throw new MalformedURLException("No host name was not provided");
				}
			}
			catch (MalformedURLException e)
			{
				CAT.ignoreException("Error will be reported to the user through UI", e);
				JOptionPane.showMessageDialog(this,
						"The URL used for the proxy is not a correctly formatted URL.", "Error", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			// The user and domain are passed through as typed, including empty strings; only the
			// password is transformed.
			proxyUser = mProxyUserField.getText();
			proxyNtlmDomain = mProxyDomainField.getText();

			// Get the text in the password field and encrypt the password.
			proxyPass = PasswordUtil.encryptPassword(mProxyPassField.getText());
		}
		else
		{
			originatingUrl = null;
			// Without a proxy, all four proxy settings are null rather than empty.
			proxyUser = proxyPass = proxyNtlmDomain = null;
		}
		
		Boolean allowSelfSignedSSL;
		// The self-signed permission has three states: null when HTTPS is off, otherwise the check
		// box value.
		if (mUseSslCheck.isSelected())
		{
			allowSelfSignedSSL = mAllowSelfSignedCheck.isSelected();
		}
		else
		{
			allowSelfSignedSSL = null;
		}

		Boolean compressed;
		// Compression is stored as Boolean.TRUE when ticked and as null when not, never as FALSE.
		if (mCompressedCheckBox.isSelected())
		{
			compressed = mCompressedCheckBox.isSelected();
		}
		else
		{
			compressed = null;
		}
		
		String expectedCommonName;
		// The enabled test mirrors updateCertNameFields, so a name is kept only under HTTPS. An
		// empty field yields an empty string, not null.
		if (mCertNameCheck.isEnabled() && mCertNameCheck.isSelected())
		{
			expectedCommonName = mCertNameField.getText();
		}
		else
		{
			expectedCommonName = null;
		}

		// The argument order follows the Endpoint constructor: URL, bind address, proxy URL, proxy
		// user, encrypted password, domain, self-signed flag, common name, compression, then the
		// carried-over chunking and timeouts.
		mUpstream = new FindServerEndpointsStep.Endpoint(
			fmsUrl, addr, originatingUrl, proxyUser, proxyPass, proxyNtlmDomain,
			allowSelfSignedSSL, expectedCommonName, compressed,
			mIsChunked, mSoTimeout, mConnectionTimeout);
		return true;
	}

	/**
	 * Returns null when the dialog was cancelled or closed without a successful OK; read it after
	 * setVisible(true) returns.
	 */
	public FindServerEndpointsStep.Endpoint getEditedUpstream()
	{
		return mUpstream;
	}
}
