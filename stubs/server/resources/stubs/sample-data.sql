-- Sample data for the stand-in database: media addresses name example hosts, answered by StandInServer from media/.
insert into dx_user(name, email, mobile, password, device_id, promocode, blue_diamond, email_otp, created_date) values
('Asha Verma', 'asha@mail.example', '9876500001', 'asha123', 'device-asha', 'welcome', 12, 4321, '2024-01-05 09:00:00'),
('Ravi Kumar', 'ravi@mail.example', '9876500002', 'ravi123', 'device-ravi', 'friend10', 5, 1234, '2024-01-06 10:00:00'),
('Meera Nair', 'meera@mail.example', '9876500003', 'meera123', 'device-meera', 'lsiu1', 0, 5678, '2024-01-07 11:00:00');

insert into dx_wallet(userId, wallet_balance) values (1, 1500.00), (2, 250.00);
insert into dx_wallet_history(userId, payment_id, amount, description, sign, created_date) values
(1, 'pay_SAMPLE0001', 1000.00, 'Money Added to Wallet', '+', '2024-02-01 10:00:00'),
(1, 'pay_SAMPLE0002', 700.00, 'Money Added to Wallet', '+', '2024-02-03 12:30:00'),
(1, null, 200.00, 'Asha Verma send  Rs.200 to Ravi Kumar', '-', '2024-02-05 18:15:00'),
(2, null, 200.00, 'Ravi Kumar has received Rs.200 from Asha Verma', '+', '2024-02-05 18:15:00'),
(2, 'pay_SAMPLE0003', 50.00, 'Money Added to Wallet', '+', '2024-02-07 08:45:00');

insert into dx_channel(channel, icon, field) values
('Nature Today', 'images/channel1.png', 'Nature'),
('Kitchen Stories', 'images/channel2.png', 'Cooking'),
('Tech Minute', 'images/channel3.png', 'Technology');

insert into dx_category(category) values ('Nature'), ('Cooking'), ('Technology'), ('Music'), ('Education');

insert into dx_video(title, description, poster_image, video_link, view_count, download_count, share_count, publish_status, channelId, categoryId, created_date) values
('Morning in the Hills', 'Sunrise over the hills in four minutes.', 'http://videos.example/images/poster1.png', 'http://videos.example/videos/clip1.mp4', 120, 4, 2, 'YES', 1, 1, '2024-03-01 08:00:00'),
('Quick Lemon Rice', 'A ten minute lunch.', 'http://videos.example/images/poster2.png', 'http://videos.example/videos/clip1.mp4', 340, 12, 7, 'YES', 2, 2, '2024-03-02 08:00:00'),
('Phone Battery Tips', 'Five habits that keep a battery healthy.', 'http://videos.example/images/poster3.png', 'http://videos.example/videos/clip1.mp4', 95, 1, 0, 'YES', 3, 3, '2024-03-03 08:00:00'),
('River Birds', 'Kingfishers at the river bank.', 'http://videos.example/images/poster1.png', 'http://videos.example/videos/clip1.mp4', 60, 0, 1, 'YES', 1, 1, '2024-03-04 08:00:00'),
('Masala Tea', 'Tea with ginger and cardamom.', 'http://videos.example/images/poster2.png', 'http://videos.example/videos/clip1.mp4', 410, 20, 9, 'YES', 2, 2, '2024-03-05 08:00:00'),
('Learning Scales', 'Piano scales for beginners.', 'http://videos.example/images/poster3.png', 'http://videos.example/videos/clip1.mp4', 75, 3, 0, 'YES', 3, 4, '2024-03-06 08:00:00'),
('Monsoon Clouds', 'A time lapse of the rains arriving.', 'http://videos.example/images/poster1.png', 'http://videos.example/videos/clip1.mp4', 220, 6, 4, 'YES', 1, 1, '2024-03-07 08:00:00'),
('Fractions in Five Minutes', 'Adding fractions, step by step.', 'http://videos.example/images/poster3.png', 'http://videos.example/videos/clip1.mp4', 130, 8, 2, 'YES', 3, 5, '2024-03-08 08:00:00'),
('Paneer Wrap', 'A rolled snack for the evening.', 'http://videos.example/images/poster2.png', 'http://videos.example/videos/clip1.mp4', 300, 10, 5, 'YES', 2, 2, '2024-03-09 08:00:00'),
('Backing Up Photos', 'Keep a second copy of your pictures.', 'http://videos.example/images/poster3.png', 'http://videos.example/videos/clip1.mp4', 88, 2, 1, 'YES', 3, 3, '2024-03-10 08:00:00'),
('Desert Night Sky', 'Stars over the dunes.', 'http://videos.example/images/poster1.png', 'http://videos.example/videos/clip1.mp4', 150, 5, 3, 'YES', 1, 1, '2024-03-11 08:00:00'),
('Folk Drums', 'Rhythms from a village fair.', 'http://videos.example/images/poster2.png', 'http://videos.example/videos/clip1.mp4', 66, 1, 0, 'YES', 2, 4, '2024-03-12 08:00:00'),
('Coming Soon: Tea Gardens', 'Not yet published.', 'http://videos.example/images/poster1.png', 'http://videos.example/videos/clip1.mp4', 0, 0, 0, 'NO', 1, 1, '2024-03-13 08:00:00');

insert into dx_video_like(videoId, userId) values (1, 2), (2, 1), (2, 3);

insert into dx_movie_category(movieCategory) values ('Drama'), ('Comedy'), ('Documentary');
insert into dx_movie(title, poster, movie_link, view_count, movieCategoryId) values
('The Long Road', 'images/movie1.png', 'movie1.mp4', 1200, 1),
('Two Left Feet', 'images/movie2.png', 'movie2.mp4', 830, 2),
('Salt of the Sea', 'images/movie1.png', 'movie3.mp4', 410, 3),
('Lost Keys', 'images/movie2.png', 'movie4.mp4', 975, 2);

insert into dx_game(package_id, link, thumb, name, description) values
('example.games.tiles', 'http://gameportal.example/games/index.html', 'http://gameportal.example/images/game1.png', 'Tile Match', 'Match three tiles of a kind.'),
('example.games.racer', 'http://gameportal.example/games/index.html', 'http://gameportal.example/images/game1.png', 'Lane Racer', 'Switch lanes and dodge the traffic.'),
('example.games.words', 'http://gameportal.example/games/index.html', 'http://gameportal.example/images/game1.png', 'Word Ladder', 'Change one letter at a time.');

insert into dx_short_video(description, user_id, video, thum, view, created) values
('Rain on the window', 1, 'upload/short1.mp4', 'http://media.example/api/upload/thumb1.png', 42, '2024-04-01 09:00:00'),
('Street food stall', 2, 'upload/short2.mp4', 'http://media.example/api/upload/thumb1.png', 17, '2024-04-02 09:00:00'),
('Kite festival', 3, 'upload/short1.mp4', 'http://media.example/api/upload/thumb1.png', 8, '2024-04-03 09:00:00');
